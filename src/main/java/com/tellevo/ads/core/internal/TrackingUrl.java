/*
 * A tracking URL with its count of failed attempts, which TrackerCallback raises and
 * TrackerRetryTask checks against the limit.
 */
package com.tellevo.ads.core.internal;

public final class TrackingUrl {
    public final String url;
    public int retryCount;


    public TrackingUrl(String url) {
        this.url = url;
        this.retryCount = 0;
    }
}
