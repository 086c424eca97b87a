package com.tellevo.ads.core.ad.listener;

/**
 * A native ad's load result and its later events.
 */
public interface OnNativeAdListener extends OnNativeAdLoadListener {

    /**
     * Load results come through OnNativeAdLoadListener, and these four report events on the shown
     * ad.
     */
    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void onAdOpened();
}
