package com.tellevo.ads.core.ad.listener;

import androidx.annotation.NonNull;

import com.tellevo.ads.core.ad.nativead.CustomNativeAd;

import callbacks.AdLoadCallback;

/**
 * Describes a callback that is invoked when native ads are loaded, fail to load or other event.
 *
 */
public interface OnNativeAdLoadListener extends AdLoadCallback {

    /**
     * Ad Loaded successfully
     *
     * @param nativeAd Native ads
     */
    void onAdLoadSuccess(@NonNull CustomNativeAd nativeAd);

    /**
     * Ad Loaded successfully
     *
     * @param result the advertisement loading results
     */
    @Override
    void onAdLoadSuccess(@NonNull Object result);

    /**
     * Ads not loaded successfully
     *
     * @param adErrorMessage ad Error Message
     */
    @Override
    void onAdLoadFailure(@NonNull String adErrorMessage);
}
