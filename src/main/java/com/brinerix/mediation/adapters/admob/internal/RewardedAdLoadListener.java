/*
 * Handles the Google rewarded ad load result for an AdmobRewardedAdAdapter, reached through the
 * RewardedInitCallback that created it (owner.owner). Success stores the ad, then stores the
 * mediation callback that onSuccess returns. Failure passes the LoadAdError unchanged to the load
 * callback and clears the stored ad.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.log.AdLogger;

public final class RewardedAdLoadListener extends RewardedAdLoadCallback {

    public final RewardedInitCallback owner;

    public RewardedAdLoadListener(RewardedInitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        AdLogger.debugWithTag("Admob", "Rewarded Ad (%s) onAdLoaded.", owner.owner.placementId);
        // Stored before onSuccess is called, so the adapter already holds the ad when mediation
        // learns the load succeeded.
        owner.owner.rewardedAd = rewardedAd;
        owner.owner.rewardedCallback = owner.owner.loadCallback.onSuccess(owner.owner);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdLogger.debugWithTag("Admob", "Rewarded Ad (%s) onAdFailedToLoad: %s.", owner.owner.placementId, loadAdError.getMessage());
        // LoadAdError extends AdError, so it can go to onFailure without conversion.
        owner.owner.loadCallback.onFailure(loadAdError);
        owner.owner.rewardedAd = null;
    }
}
