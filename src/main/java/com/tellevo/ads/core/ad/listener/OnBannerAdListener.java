package com.tellevo.ads.core.ad.listener;

import androidx.annotation.NonNull;

import callbacks.AdLoadCallback;

/**
 * Describes a callback that is invoked when banner ads are loaded, fail to load or other event.
 *
 */
public interface OnBannerAdListener extends AdLoadCallback {

    /**
     * Ad Loaded successfully
     *
     * @param result the advertisement loading results
     */
    @Override
    void onAdLoadSuccess(@NonNull Object result);

    /**
     * Ads loading failed
     *
     * @param adErrorMessage ad loading failure message
     */
    @Override
    void onAdLoadFailure(@NonNull String adErrorMessage);

    /**
     * This is triggered when the user click on the ad
     */
    void onAdClicked();

    /**
     * This is called when the ad is closed.
     */
    void onAdClosed();

    /**
     * This is called when the ad is opened.
     */
    void onAdOpened();

    /**
     * This is triggered when the ad has shown to the user
     */
    void onAdImpression();

}
