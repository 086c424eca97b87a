package com.tellevo.ads.core.ad.listener;

import androidx.annotation.NonNull;

import callbacks.AdLoadCallback;

/**
 * Describes a callback that is invoked when rewarded ads are loaded, fail to load or other event.
 *
 */
public interface OnRewardedAdLoadListener extends AdLoadCallback {

    /**
     * Ad loaded successfully
     *
     * @param rewardedAd rewarded ad objects
     */
    @Override
    void onAdLoadSuccess(@NonNull Object rewardedAd);

    /**
     * Ads not loaded successfully
     *
     * @param adErrorMessage ad loading failure message
     */
    @Override
    void onAdLoadFailure(@NonNull String adErrorMessage);
}
