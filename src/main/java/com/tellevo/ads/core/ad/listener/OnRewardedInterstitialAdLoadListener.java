package com.tellevo.ads.core.ad.listener;

import androidx.annotation.NonNull;

import callbacks.AdLoadCallback;

/**
 * Describes a callback that is invoked when rewarded interstitial ads are loaded, fail to load or other event.
 *
 */
public interface OnRewardedInterstitialAdLoadListener extends AdLoadCallback {

    /**
     * The loaded ad arrives as a plain Object, so callers must cast it to the expected ad type.
     */
    @Override
    void onAdLoadSuccess(@NonNull Object rewardedInterstitialAd);

    @Override
    void onAdLoadFailure(@NonNull String adErrorMessage);
}
