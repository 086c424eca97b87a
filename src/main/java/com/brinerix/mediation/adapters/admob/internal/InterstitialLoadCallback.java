/*
 * Handles the Ad Manager interstitial load result for one AdmobInterstitialAd, which it reaches
 * through its owning init listener. On success it stores the loaded ad and the mediation callback;
 * on failure it reports the error.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import ads.log.AdLogger;

public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final InterstitialLoadListener owner;

    public InterstitialLoadCallback(InterstitialLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdLogger.debugWithTag("Admob", "Interstitial Ad (%s) onAdFailedToLoad: %s.", this.owner.interstitialAd.adUnitId, loadAdError.getMessage());
        this.owner.interstitialAd.loadCallback.onFailure(loadAdError);
        // Cleared after the failure is reported, so the wrapper holds no ad after a failed load.
        this.owner.interstitialAd.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(AdManagerInterstitialAd ad) {
        super.onAdLoaded(ad);
        AdLogger.debugWithTag("Admob", "Interstitial Ad (%s) onAdLoaded.", this.owner.interstitialAd.adUnitId);
        // The ad is stored before onSuccess is called. The callback that onSuccess returns is kept
        // on the wrapper for later events.
        this.owner.interstitialAd.interstitialAd = ad;
        this.owner.interstitialAd.callback = this.owner.interstitialAd.loadCallback.onSuccess(this.owner.interstitialAd);
    }
}
