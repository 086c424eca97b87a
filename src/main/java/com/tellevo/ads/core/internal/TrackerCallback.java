/*
 * Handles the outcome of one tracking request sent by TrackerRetryTask. On success it notifies and
 * clears whichever of the tracker's stored impression and click listeners are set. On failure it
 * raises the URL's retry count and queues it again for the next timer run.
 */
package com.tellevo.ads.core.internal;

import ads.api.Network;
import ads.log.AdLogger;

public final class TrackerCallback implements Network.Callback<String> {
    public final TrackerRetryTask retryTask;
    public final TrackingUrl trackingUrl;

    public TrackerCallback(TrackerRetryTask retryTask, TrackingUrl trackingUrl) {
        this.retryTask = retryTask;
        this.trackingUrl = trackingUrl;
    }

    @Override
    public void onSuccess(String data) {
        // The stored listeners are not matched to this URL; any success notifies each listener
        // that is set.
        if (retryTask.tracker.impressionListener != null) {
            AdLogger.infoWithTag("NetworkManager", "Impression Tracker Success: %s", this.trackingUrl.url);
            retryTask.tracker.impressionListener.onImpressionComplete();
            retryTask.tracker.impressionListener = null;
        }
        if (retryTask.tracker.clickListener != null) {
            AdLogger.infoWithTag("NetworkManager", "Click Tracker Success: %s", this.trackingUrl.url);
            retryTask.tracker.clickListener.onComplete();
            retryTask.tracker.clickListener = null;
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        AdLogger.infoWithTag("NetworkManager", "Tracker onFailed: %s", this.trackingUrl.url);
        AdLogger.infoWithTag("NetworkManager", "Tracker onFailed reason:  %s", errorMsg);

        trackingUrl.retryCount++;
        // A re-queued URL is sent again only while its count is below 3, so it gets at most three
        // attempts: counts 0, 1 and 2.
        retryTask.tracker.pendingUrls.add(trackingUrl);
    }
}
