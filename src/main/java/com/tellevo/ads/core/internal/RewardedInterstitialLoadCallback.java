/*
 * Relays the result of a rewarded interstitial load to an OnRewardedInterstitialAdLoadListener.
 * Each outcome is logged with the placement id, and the listener call is then handed to
 * TaskExecutor.post. On success the loaded ad is passed through unchanged; on failure the error's
 * message becomes the failure text.
 */
package com.tellevo.ads.core.internal;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.tellevo.ads.core.ad.listener.OnRewardedInterstitialAdLoadListener;

import executor.TaskExecutor;

import ads.log.AdLogger;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {

  public final OnRewardedInterstitialAdLoadListener listener;

  public final String placementId;

  public RewardedInterstitialLoadCallback(String placementId, OnRewardedInterstitialAdLoadListener listener) {
    this.placementId = placementId;
    this.listener = listener;
  }

  @Override
  public void onAdFailedToLoad(final LoadAdError adError) {
    AdLogger.info("RewardedInterstitial", "Ad (%s) onAdFailedToLoad: %s", placementId, adError.getMessage());
    // The message is read inside the posted task, from the captured LoadAdError.
    TaskExecutor.getInstance().post(() -> listener.onAdLoadFailure(adError.getMessage()));
  }

  @Override
  public void onAdLoaded(final RewardedInterstitialAd rewardedInterstitialAd) {
    AdLogger.info("RewardedInterstitial", "Ad (%s) onAdLoaded.", placementId);
    TaskExecutor.getInstance().post(() -> listener.onAdLoadSuccess(rewardedInterstitialAd));
  }
}
