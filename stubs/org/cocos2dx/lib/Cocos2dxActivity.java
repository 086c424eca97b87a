/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not served here): an Activity with a
 * GL thread, here one background thread named "GLThread" that runs what the game posts to it.
 */
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GLThread");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Runs the task on one shared daemon thread with no GL context, unlike Cocos2d-x, which queues
     * it on the GLSurfaceView's render thread.
     */
    public void runOnGLThread(Runnable runnable) {
        GL_THREAD.execute(runnable);
    }
}
