/*
 * Takes the loader's rewarded interstitial result and hands it to the AdmobRewardedInterstitialAd
 * reached through owner.owner. On success it stores the ad, then stores the mediation callback
 * that onSuccess returns. On failure it wraps the loader's error string in an AdError for the load
 * callback and sets the stored ad to null.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.tellevo.ads.core.ad.listener.OnRewardedInterstitialAdLoadListener;

import ads.log.AdLogger;

public final class RewardedInterstitialLoadListener implements OnRewardedInterstitialAdLoadListener {

    public final RewardedInterstitialInitListener owner;

    public RewardedInterstitialLoadListener(RewardedInterstitialInitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoadSuccess(Object loadedAd) {
        // The loader hands back an untyped object; anything other than a RewardedInterstitialAd
        // throws ClassCastException here, before any field changes.
        RewardedInterstitialAd rewardedInterstitialAd = (RewardedInterstitialAd) loadedAd;
        AdLogger.debugWithTag("Admob", "RewardedInterstitial Ad (%s) onAdLoaded.", owner.owner.adUnitId);
        // The ad is stored before onSuccess, so the adapter already holds it when mediation is
        // told the load succeeded.
        owner.owner.rewardedInterstitialAd = rewardedInterstitialAd;
        owner.owner.callback = owner.owner.loadCallback.onSuccess(owner.owner);
    }

    @Override
    public void onAdLoadFailure(String error) {
        AdLogger.debugWithTag("Admob", "RewardedInterstitial Ad (%s) onAdFailedToLoad: %s.", owner.owner.adUnitId, error);
        // The error string becomes the message of an AdError with code 104, the same code
        // NativeAdListener uses for load failures.
        owner.owner.loadCallback.onFailure(new AdError(104, error, "com.brinerix.mediation.adapters.admob"));
        owner.owner.rewardedInterstitialAd = null;
    }
}
