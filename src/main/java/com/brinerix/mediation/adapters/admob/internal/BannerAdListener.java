/*
 * Receives Google banner lifecycle events for one request and relays them. A load success or
 * failure goes to the mediation load callback. Later clicks, impressions, opens and closes go to
 * the banner callback that the success call returned.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

import ads.log.AdLogger;

public final class BannerAdListener extends AdListener {
    public final String adUnitId;
    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;
    public final BannerLoadListener owner;
    /**
     * Null until onAdLoaded stores the value returned by onSuccess. Events before that are logged
     * but not forwarded.
     */
    public MediationBannerAdCallback bannerCallback;

    public BannerAdListener(BannerLoadListener owner, String adUnitId, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback) {
        this.owner = owner;
        this.loadCallback = loadCallback;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdClicked() {
        AdLogger.debugWithTag("Admob", "Banner Ad (%s) onAdClicked.", this.adUnitId);
        // Each event method has the same null guard, which skips forwarding while no callback is
        // stored.
        if (this.bannerCallback != null) {
            this.bannerCallback.reportAdClicked();
        }

    }

    @Override
    public final void onAdClosed() {
        AdLogger.debugWithTag("Admob", "Banner Ad (%s) onAdClosed.", this.adUnitId);
        if (this.bannerCallback != null) {
            this.bannerCallback.onAdClosed();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLogger.debugWithTag("Admob", "Banner Ad (%s) onAdFailedToLoad: %s.", this.adUnitId, loadAdError.getMessage());
        // Hands Google's LoadAdError straight to the load callback, so its code and message reach
        // mediation unchanged.
        this.loadCallback.onFailure(loadAdError);
    }

    @Override
    public final void onAdImpression() {
        AdLogger.debugWithTag("Admob", "Banner Ad (%s) onAdImpression.", this.adUnitId);
        if (this.bannerCallback != null) {
            this.bannerCallback.reportAdImpression();
        }
    }

    @Override
    public final void onAdLoaded() {
        AdLogger.debugWithTag("Admob", "Banner Ad (%s) onAdLoaded.", this.adUnitId);
        // owner.owner is the AdmobBannerAd. It is reported as the loaded banner, so Google takes
        // its getView result.
        this.bannerCallback = this.owner.owner.loadCallback.onSuccess(this.owner.owner);
    }

    @Override
    public final void onAdOpened() {
        AdLogger.debugWithTag("Admob", "Banner Ad (%s) onAdOpened.", this.adUnitId);
        if (this.bannerCallback != null) {
            this.bannerCallback.onAdOpened();
        }

    }
}
