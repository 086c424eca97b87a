/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members this
 * project calls. Loads answer on the main looper; an empty ad unit id fails with a LoadAdError.
 */
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

/** Shared answers of the stand-in: main-looper delivery and the load rule. */
public final class StandInAds {
    public static final long PAID_VALUE_MICROS = 1500;

    /** The request of the latest load, as an ad server would have received it. */
    public static volatile com.google.android.gms.ads.AdRequest lastRequest;

    /**
     * How long the stand-in's user looks at a full-screen ad before closing it, in real time.
     * Hosts that do not care about viewing time set 0.
     */
    public static volatile long viewTimeMillis = 5000;

    private static final java.util.concurrent.ScheduledExecutorService VIEWER =
            java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "stand-in-viewer");
                thread.setDaemon(true);
                return thread;
            });

    /** Runs the action on the main looper once the viewing time has passed. */
    public static void afterViewing(Runnable action) {
        if (viewTimeMillis <= 0) {
            post(action);
        } else {
            VIEWER.schedule(() -> post(action), viewTimeMillis, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** The ad unit of each full-screen ad shown, in order. */
    public static final java.util.List<String> shown = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Null when the ad unit id can load, else (empty or blank) the error GMA gives for an invalid request. */
    public static LoadAdError loadError(String adUnitId, com.google.android.gms.ads.AdRequest request) {
        lastRequest = request;
        return adUnitId == null || adUnitId.trim().isEmpty()
                ? new LoadAdError(1, "Invalid request: ad unit id is empty.", "com.google.android.gms.ads")
                : null;
    }
}
