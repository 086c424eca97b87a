/*
 * Measures whether a tracked view is at least half on screen and passes the result to every
 * ImpressionTimer registered with the ViewabilityTracker. The tracker's scheduler posts this check
 * to the view every 250 milliseconds.
 */
package com.tellevo.ads.core.internal;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

public final class ViewabilityChecker implements Runnable {

    public final ViewabilityTracker tracker;

    public ViewabilityChecker(ViewabilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (tracker.listeners == null) {
            return;
        }

        // Iterates a copy, so a timer that changes the tracker's list from its callback does not
        // disturb this loop.
        ArrayList<ImpressionTimer> timers = new ArrayList<>(tracker.listeners);

        View view = tracker.viewRef.get();

        boolean isVisible = false;

        // A collected, hidden or detached view counts as not visible, and the timers are still
        // told so.
        if ((view != null) && (view.getVisibility() == View.VISIBLE) && (view.getParent() != null)) {
            Rect rect = new Rect();
            if (view.getGlobalVisibleRect(rect)) {
                // Calculate the percentage of the view that is actually visible
                int visibleArea = rect.height() * rect.width();

                // Example: a 100×200 view showing a 100×120 rect gives 12000*100 >= 20000*50, so
                // it counts as visible.
                int totalArea = view.getHeight() * view.getWidth();

                if (totalArea > 0) {
                    // Visible when at least half of the view's area is on screen
                    isVisible = ((visibleArea * 100) >= (totalArea * 50));
                }

            }
        }

        for (ImpressionTimer timer : timers) {
            timer.onVisibilityChanged(isVisible);
        }
    }
}
