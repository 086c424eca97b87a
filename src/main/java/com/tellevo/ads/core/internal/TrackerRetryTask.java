/*
 * Runs on ClickTracker's timer thread and drains its pending URL queue. Each run stops the timer
 * if the context has been collected or the queue is empty. Otherwise it takes URLs from the front
 * one at a time and sends each one whose retry count is under the limit through the tracker's
 * Network client.
 */
package com.tellevo.ads.core.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

import ads.api.Network;

public final class TrackerRetryTask extends TimerTask {

    public final ClickTracker tracker;
    public final WeakReference<Context> contextRef;


    public TrackerRetryTask(ClickTracker tracker, WeakReference<Context> contextRef) {
        this.tracker = tracker;
        this.contextRef = contextRef;
    }

    @Override
    public void run() {
        Context context = contextRef.get();

        if (context == null) {
            tracker.stopTimer();
            return;
        }

        if (tracker.pendingUrls.isEmpty()) {
            tracker.stopTimer();
            return;
        }

        // We have some URLs to process, do we have a network connection?
        while (!tracker.pendingUrls.isEmpty()) {
            if (tracker.hasNetworkAccess) {
                // We have permissions to check if we have access
                ConnectivityManager cm = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);

                @SuppressLint("MissingPermission") NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // Returning leaves the URLs queued, so the next tick, 10 seconds later, tries
                // again.
                if (netInfo == null || !netInfo.isConnected()) {
                    // Not connected to the internet
                    return;
                }
            }

            // The URL is removed before sending; a failure brings it back through
            // TrackerCallback.onFailed.
            TrackingUrl trackedUrl = tracker.pendingUrls.remove(0);

            // Example: a URL that has failed three times has retryCount 3, fails this test and is
            // dropped without being sent.
            if (trackedUrl.retryCount < ClickTracker.TRACKING_MAX_RETRY_COUNT) {
                Network networkClient = tracker.networkClient;
                if (networkClient != null) {
                    networkClient.request(trackedUrl.url, new TrackerCallback(this, trackedUrl));
                }
            }
        }
    }
}
