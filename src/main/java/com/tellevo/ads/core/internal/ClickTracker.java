/*
 * Queues impression and click tracking URLs and retries them on a timer. Adding a URL stores its
 * listener, appends it to pendingUrls and starts one Timer, whose TrackerRetryTask runs at once
 * and then every 10 seconds. That task drains the queue through networkClient. TrackerCallback
 * then either notifies the stored listeners or puts the URL back with a higher retry count. The
 * timer stops itself once the queue is empty or the context is gone.
 */
package com.tellevo.ads.core.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;

import ads.api.Network;
import ads.log.AdLogger;
import modules.ModuleManager;

public final class ClickTracker {

    static final int TRACKING_RETRY_PERIOD_MILLISECONDS = 10 * 1000;
    static final int TRACKING_MAX_RETRY_COUNT = 3;

    public static ClickTracker instance;

    /**
     * Only one impression listener and one click listener are kept; each add replaces the earlier
     * one, so a success reports to whichever listener is stored when it arrives.
     */
    public ImpressionListener impressionListener;
    public Callback clickListener;

    public final Network networkClient;
    public final ArrayList<TrackingUrl> pendingUrls;
    /**
     * Without ACCESS_NETWORK_STATE the retry task cannot query connectivity, so it sends without
     * checking.
     */
    public final boolean hasNetworkAccess;
    public Timer retryTimer;


    public ClickTracker() {
        pendingUrls = new ArrayList<>();
        networkClient = ModuleManager.getInstance().getService(Network.class);

        Context context = AppContextHolder.getContext();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            int permission = pm.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName());

            hasNetworkAccess = (permission == PackageManager.PERMISSION_GRANTED);
        } else {
            // With no app context, the permission is assumed granted.
            hasNetworkAccess = true;
        }
    }

    public synchronized void addImpressionUrl(Context context, String url, TrackerCompletionRelay listener) {
        AdLogger.info("Adding Impression URL for Network Retry");
        impressionListener = listener;
        pendingUrls.add(new TrackingUrl(url));
        startTimer(context);
    }

    public synchronized void addClickUrl(Context context, String url, Callback listener) {
        AdLogger.info("Adding Click URL for Network Retry");
        clickListener = listener;
        pendingUrls.add(new TrackingUrl(url));
        startTimer(context);
    }

    private void startTimer(Context context) {
        // A timer is created only when none is running, so repeated adds share one timer;
        // stopTimer clears the field so that the next add starts a fresh one.
        if (retryTimer == null) {
            WeakReference<Context> contextRef = new WeakReference<>(context);

            retryTimer = new Timer();

            TrackerRetryTask retryTask = new TrackerRetryTask(this, contextRef);
            // Delay 0 and period 10000 ms: the first attempt happens at once, and retries follow
            // every 10 seconds.
            retryTimer.schedule(retryTask, 0, TRACKING_RETRY_PERIOD_MILLISECONDS);
        }
    }

    void stopTimer() {
        AdLogger.infoWithTag("NetworkManager", "stopTimer");
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
    }
}
