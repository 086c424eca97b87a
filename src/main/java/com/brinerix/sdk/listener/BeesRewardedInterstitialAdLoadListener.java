/*
 * App callback for one rewarded interstitial load: the loaded RewardedInterstitialAd, or a failure
 * message.
 */
package com.brinerix.sdk.listener;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

/**
 * 类说明：激励插屏广告加载监听
 */
public interface BeesRewardedInterstitialAdLoadListener {
    void onAdLoadSuccess(@NonNull RewardedInterstitialAd ad);

    void onAdLoadFailed(@NonNull String message);
}
