/*
 * Shows a rewarded interstitial through Google mediation's rewarded interface.
 * RewardedInterstitialInitListener and RewardedInterstitialLoadListener fill
 * rewardedInterstitialAd and callback once a load succeeds. RewardedInterstitialFullScreenCallback
 * sets the ad back to null after it is dismissed or fails to show. showAd checks for an Activity
 * context and a loaded ad, installs the full-screen callback, then forwards earned rewards to the
 * mediation callback.
 */
package com.brinerix.mediation.adapters.admob.internal;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.tellevo.ads.core.loader.AdsRewardedInterstitialLoader;

import ads.log.AdLogger;

public final class AdmobRewardedInterstitialAd implements MediationRewardedAd {

    public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    public final Context context;
    public final AdsRewardedInterstitialLoader adLoader;

    /**
     * Used in log lines, and by RewardedInterstitialInitListener as the id passed to the loader.
     */
    public String adUnitId;
    public MediationRewardedAdCallback callback;
    /**
     * Set on load success and set to null on load failure, on dismissal and on a failed show;
     * showAd treats null as not ready.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;

    public AdmobRewardedInterstitialAd(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        this.loadCallback = loadCallback;
        this.context = configuration.getContext();
        this.adLoader = new AdsRewardedInterstitialLoader();
    }


    @Override
    public void showAd(Context context) {
        // An Activity is required to show, so any other context fails with code 103 before
        // readiness is checked.
        if (!(context instanceof Activity)) {
            AdError adError = new AdError(103, "An activity context is required to show the ad!",
                    "com.brinerix.mediation.adapters.admob");
            AdLogger.debugWithTag("Admob", "RewardedInterstitial Ad (%s) Show Failed: %s.", adUnitId, adError.getMessage());
            if (callback != null) {
                callback.onAdFailedToShow(adError);
            }
            return;
        }

        // Reached only with an Activity context, so this case reports code 102.
        if (rewardedInterstitialAd == null) {
            AdError adError = new AdError(102, "Ad not ready!", "com.brinerix.mediation.adapters.admob");
            AdLogger.debugWithTag("Admob", "RewardedInterstitial Ad (%s) Show Failed: %s.", adUnitId, adError.getMessage());
            if (callback != null) {
                callback.onAdFailedToShow(adError);
            }
            return;
        }

        // Installed before show so the full-screen events of this showing are forwarded, and so
        // the ad is released once it closes or fails.
        rewardedInterstitialAd.setFullScreenContentCallback(new RewardedInterstitialFullScreenCallback(this));
        AdLogger.debugWithTag("Admob", "RewardedInterstitial Ad (%s) Showing...", adUnitId);
        // The reward listener passes the earned item unchanged to the mediation callback, and only
        // logs it if no callback has been stored.
        rewardedInterstitialAd.show((Activity) context, item -> {
            AdLogger.debugWithTag("Admob", "RewardedInterstitial Ad (%s) onUserEarnedReward.", adUnitId);
            if (callback != null) {
                callback.onUserEarnedReward(item);
            }
        });
    }
}
