/*
 * Relays the outcome of a rewarded ad load to an OnRewardedAdLoadListener. Each outcome is logged
 * with the placement id, and the listener call is posted through TaskExecutor.post. Success passes
 * the RewardedAd itself, and failure passes the LoadAdError message. The loader given to the
 * constructor is kept in a public field.
 */
package com.tellevo.ads.core.internal;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.tellevo.ads.core.ad.listener.OnRewardedAdLoadListener;
import com.tellevo.ads.core.loader.AdsRewardedLoader;

import executor.TaskExecutor;

import ads.log.AdLogger;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

  public final String placementId;
  public final AdsRewardedLoader loader;

  public final OnRewardedAdLoadListener listener;

  public RewardedLoadCallback(AdsRewardedLoader loader, String placementId, OnRewardedAdLoadListener listener) {
    this.loader = loader;
    this.placementId = placementId;
    this.listener = listener;
  }

  @Override
  public void onAdFailedToLoad(final LoadAdError adError) {
    AdLogger.info("Rewarded", "Ad (%s) onAdFailedToLoad: %s", placementId, adError.getMessage());
    TaskExecutor.getInstance().post(() -> listener.onAdLoadFailure(adError.getMessage()));
  }

  @Override
  public void onAdLoaded(final RewardedAd rewardedAd) {
    // The base implementation runs before the log line and before success is posted.
    super.onAdLoaded(rewardedAd);
    AdLogger.info("Rewarded", "Ad (%s) onAdLoaded.", placementId);
    TaskExecutor.getInstance().post(() -> listener.onAdLoadSuccess(rewardedAd));
  }
}
