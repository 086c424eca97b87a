/*
 * Forwards Google full-screen events for one AdmobInterstitialAd showing to that adapter's
 * mediation callback, skipping each report while the callback is null. Dismissal and a failed show
 * also set the owner's interstitialAd to null, so the spent ad cannot be shown again. Impression,
 * open and click events leave the ad in place.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.log.AdLogger;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {

    public final AdmobInterstitialAd owner;

    public InterstitialFullScreenCallback(AdmobInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLogger.debugWithTag("Admob", "Interstitial Ad (%s) onAdDismissedFullScreenContent.", owner.adUnitId);
        if (owner.callback != null) {
            owner.callback.onAdClosed();
        }
        // Cleared after onAdClosed is reported, so the next showAd call gets the not-ready error
        // instead of reusing this ad.
        owner.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLogger.debugWithTag("Admob", "Interstitial Ad (%s) onAdFailedToShowFullScreenContent: %s", owner.adUnitId, adError.getMessage());
        if (owner.callback != null) {
            owner.callback.onAdFailedToShow(adError);
        }
        // A failed show also discards the ad, so showing again requires a new load.
        owner.interstitialAd = null;
    }

    @Override
    public void onAdImpression() {
        AdLogger.debugWithTag("Admob", "Interstitial Ad (%s) onAdImpression.", owner.adUnitId);
        if (owner.callback != null) {
            owner.callback.reportAdImpression();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Maps Google's "showed" event to the mediation callback's onAdOpened.
        AdLogger.debugWithTag("Admob", "Interstitial Ad (%s) onAdShowedFullScreenContent.", owner.adUnitId);
        if (owner.callback != null) {
            owner.callback.onAdOpened();
        }
    }

    @Override
    public void onAdClicked() {
        AdLogger.debugWithTag("Admob", "Interstitial Ad (%s) onAdClicked.", owner.adUnitId);
        if (owner.callback != null) {
            owner.callback.reportAdClicked();
        }
    }
}
