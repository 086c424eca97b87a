package com.tellevo.ads.core.ad.listener;

import androidx.annotation.NonNull;

import callbacks.AdLoadCallback;

/**
 * Describes a callback that is invoked when interstitial ads are loaded, fail to load or other event.
 *
 */
public interface OnInterstitialAdLoadListener extends AdLoadCallback {

    /**
     * Ad Loaded successfully
     *
     * @param result the advertisement loading results
     */
    @Override
    void onAdLoadSuccess(@NonNull Object result);

    /**
     * Ad loading failed
     *
     * @param adErrorMessage ad loading failure message
     */
    @Override
    void onAdLoadFailure(@NonNull String adErrorMessage);
}
