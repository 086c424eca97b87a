package com.tellevo.ads.core.ad.listener;

import androidx.annotation.NonNull;

import callbacks.AdLoadCallback;

/**
 * Describes a callback that is invoked when splash ads are loaded, fail to load or other event.
 *
 */
public interface OnSplashAdLoadListener extends AdLoadCallback {

    /**
     * Ad Loaded successfully
     *
     * @param splashAd splash ads
     */
    @Override
    void onAdLoadSuccess(@NonNull Object splashAd);

    /**
     * Ads not loaded successfully
     *
     * @param adErrorMessage ad loading failure message
     */
    @Override
    void onAdLoadFailure(@NonNull String adErrorMessage);
}
