/*
 * Forwards Google full-screen events for one AdmobRewardedAdAdapter showing to its
 * rewardedCallback, skipping each report while that callback is null. Dismissal and a failed show
 * also set the adapter's rewardedAd to null, so the spent ad cannot be reused. Impression, open
 * and click events only report and leave the stored ad in place.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.log.AdLogger;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {

    public final AdmobRewardedAdAdapter owner;

    public RewardedFullScreenCallback(AdmobRewardedAdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLogger.debugWithTag("Admob", "Rewarded Ad (%s) onAdDismissedFullScreenContent.", owner.placementId);
        if (owner.rewardedCallback != null) {
            owner.rewardedCallback.onAdClosed();
        }
        // Cleared after onAdClosed is reported, so showing again requires a fresh load.
        owner.rewardedAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLogger.debugWithTag("Admob", "Rewarded Ad (%s) onAdFailedToShowFullScreenContent: %s", owner.placementId, adError.getMessage());
        if (owner.rewardedCallback != null) {
            owner.rewardedCallback.onAdFailedToShow(adError);
        }
        // A failed show discards the ad in the same way as a dismissal.
        owner.rewardedAd = null;
    }

    @Override
    public void onAdImpression() {
        AdLogger.debugWithTag("Admob", "Rewarded Ad (%s) onAdImpression.", owner.placementId);
        if (owner.rewardedCallback != null) {
            owner.rewardedCallback.reportAdImpression();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdLogger.debugWithTag("Admob", "Rewarded Ad (%s) onAdShowedFullScreenContent.", owner.placementId);
        if (owner.rewardedCallback != null) {
            // Google's "showed" event maps to the mediation callback's onAdOpened.
            owner.rewardedCallback.onAdOpened();
        }
    }

    @Override
    public void onAdClicked() {
        AdLogger.debugWithTag("Admob", "Rewarded Ad (%s) onAdClicked.", owner.placementId);
        if (owner.rewardedCallback != null) {
            owner.rewardedCallback.reportAdClicked();
        }
    }
}
