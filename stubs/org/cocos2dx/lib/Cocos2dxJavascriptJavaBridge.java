/*
 * Stand-in for the Cocos2d-x JavaScript bridge (the engine is not served here): keeps and prints
 * each script the game would evaluate, with the thread it was evaluated on.
 */
package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxJavascriptJavaBridge {
    /** "thread: script" for each evaluation, in order. */
    public static final List<String> evaluated = new CopyOnWriteArrayList<>();

    /**
     * Only records and prints the script; Cocos2d-x evaluates it as JavaScript.
     */
    public static int evalString(String script) {
        String line = Thread.currentThread().getName() + ": " + script;
        evaluated.add(line);
        System.out.println("evalString on " + line);
        return 1;
    }
}
