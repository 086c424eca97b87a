/*
 * Forwards Google full-screen events for one AdmobRewardedInterstitialAd showing to that adapter's
 * mediation callback, skipping each report while the callback is null. Dismissal and a failed show
 * set rewardedInterstitialAd to null, so a later showAd call reports not ready. Impression, open
 * and click events only report. Reward delivery is handled separately in the adapter's showAd.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.log.AdLogger;

public final class RewardedInterstitialFullScreenCallback extends FullScreenContentCallback {

    public final AdmobRewardedInterstitialAd owner;

    public RewardedInterstitialFullScreenCallback(AdmobRewardedInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLogger.debugWithTag("Admob", "RewardedInterstitial Ad (%s) onAdDismissedFullScreenContent.", owner.adUnitId);
        if (owner.callback != null) {
            owner.callback.onAdClosed();
        }
        // Cleared after onAdClosed is reported, so the closed ad cannot be shown a second time.
        owner.rewardedInterstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLogger.debugWithTag("Admob", "RewardedInterstitial Ad (%s) onAdFailedToShowFullScreenContent: %s", owner.adUnitId, adError.getMessage());
        if (owner.callback != null) {
            owner.callback.onAdFailedToShow(adError);
        }
        // The ad is dropped after a failed show too, so showing again needs a new load.
        owner.rewardedInterstitialAd = null;
    }

    @Override
    public void onAdImpression() {
        AdLogger.debugWithTag("Admob", "RewardedInterstitial Ad (%s) onAdImpression.", owner.adUnitId);
        if (owner.callback != null) {
            owner.callback.reportAdImpression();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdLogger.debugWithTag("Admob", "RewardedInterstitial Ad (%s) onAdShowedFullScreenContent.", owner.adUnitId);
        if (owner.callback != null) {
            // Google's "showed" event maps to onAdOpened on the mediation callback.
            owner.callback.onAdOpened();
        }
    }

    @Override
    public void onAdClicked() {
        AdLogger.debugWithTag("Admob", "RewardedInterstitial Ad (%s) onAdClicked.", owner.adUnitId);
        if (owner.callback != null) {
            owner.callback.reportAdClicked();
        }
    }
}
