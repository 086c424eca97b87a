/*
 * Polls a weakly held view for visibility. The constructor starts a single-thread scheduler that
 * posts a ViewabilityChecker to the view every 250 milliseconds. Once the view has been collected,
 * the scheduler posts one last check through TaskExecutor and shuts itself down.
 */
package com.tellevo.ads.core.internal;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import executor.TaskExecutor;

public final class ViewabilityTracker {
    static final int TRACKING_INTERVAL_MILLISECONDS = 250;

    public boolean started;

    public final WeakReference<View> viewRef;
    /**
     * Each ImpressionTimer added here receives every visibility result from the checker.
     */
    public final ArrayList<ImpressionTimer> listeners;


    public ScheduledExecutorService scheduler;
    public ViewabilityChecker checkTask;


    public ViewabilityTracker(View view) {
        started = false;
        viewRef = new WeakReference<>(view);
        listeners = new ArrayList<>();

        startTracking();
    }

    public void startTracking() {
        // started keeps a second call from creating another scheduler.
        if (started) return;

        started = true;

        checkTask = new ViewabilityChecker(this);

        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(() -> {
            View view = viewRef.get();
            if (view == null) {
                // The final check sees a null view, so every listener is told false before polling
                // ends.
                TaskExecutor.getInstance().post(checkTask);
                scheduler.shutdownNow();
            } else {
                view.post(checkTask);
            }
        }, 0, TRACKING_INTERVAL_MILLISECONDS, TimeUnit.MILLISECONDS);
    }
}
