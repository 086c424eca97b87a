/*
 * App callback for one rewarded ad load: the loaded RewardedAd, or a failure message.
 */
package com.brinerix.sdk.listener;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * 类说明：激励广告加载监听
 */
public interface BeesRewardedAdLoadListener {
    void onAdLoadSuccess(@NonNull RewardedAd ad);

    void onAdLoadFailed(@NonNull String message);
}
