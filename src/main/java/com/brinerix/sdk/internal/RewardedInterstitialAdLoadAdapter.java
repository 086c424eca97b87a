/*
 * Adapts the core library's rewarded-interstitial load callbacks to the SDK's
 * BeesRewardedInterstitialAdLoadListener, forwarding failure messages unchanged and handing on the
 * loaded ad in its concrete type.
 */
package com.brinerix.sdk.internal;

import com.brinerix.sdk.listener.BeesRewardedInterstitialAdLoadListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.tellevo.ads.core.ad.listener.OnRewardedInterstitialAdLoadListener;

/**
 * 激励插屏广告加载适配器
 */
public final class RewardedInterstitialAdLoadAdapter implements OnRewardedInterstitialAdLoadListener {

    public final BeesRewardedInterstitialAdLoadListener rewardedInterstitialListener;

    /**
     * The listener must be non-null, because neither callback checks it before calling it.
     */
    public RewardedInterstitialAdLoadAdapter(BeesRewardedInterstitialAdLoadListener listener) {
        this.rewardedInterstitialListener = listener;
    }

    @Override
    public final void onAdLoadFailure(String message) {
        rewardedInterstitialListener.onAdLoadFailed(message);
    }

    @Override
    public final void onAdLoadSuccess(Object ad) {
        // The cast to RewardedInterstitialAd throws ClassCastException for any other object type.
        rewardedInterstitialListener.onAdLoadSuccess((RewardedInterstitialAd) ad);
    }
}
