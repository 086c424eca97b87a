/*
 * Wraps an interstitial ad from a third-party loader so Google mediation can load and show it as a
 * MediationInterstitialAd. loadAd reads the ad unit id from the server parameters and reports an
 * empty id straight to the load callback. Otherwise it initializes BeesSdk with an
 * InterstitialLoadListener, which carries the load on from there. The adUnitId, callback and
 * interstitialAd fields are public so helper callbacks can read and write them. showAd only shows
 * once interstitialAd holds an ad, and InterstitialFullScreenCallback sets that field back to null
 * when a showing ends or fails.
 */
package com.brinerix.mediation.adapters.admob.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brinerix.sdk.BeesSdk;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.tellevo.ads.core.loader.AdsInterstitialLoader;

import ads.log.AdLogger;

public final class AdmobInterstitialAd implements MediationInterstitialAd {

    public final MediationInterstitialAdConfiguration adConfiguration;
    public final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;
    public final Context context;
    public final AdsInterstitialLoader adLoader;

    /**
     * Read from the server parameters in loadAd and null before that; showAd uses it only in log
     * lines.
     */
    public String adUnitId;
    public MediationInterstitialAdCallback callback;
    /**
     * Set back to null by InterstitialFullScreenCallback after dismissal or a failed show, so a
     * second showAd call reports not ready rather than reusing a spent ad.
     */
    public AdManagerInterstitialAd interstitialAd;

    public AdmobInterstitialAd(MediationInterstitialAdConfiguration configuration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback) {
        this.adConfiguration = configuration;
        this.loadCallback = loadCallback;
        this.context = configuration.getContext();
        this.adLoader = new AdsInterstitialLoader();
    }

    @Override
    public void showAd(Context context) {
        // Showing needs an Activity, so an application or service context fails here with code 103
        // before the ad is touched.
        if (!(context instanceof Activity)) {
            AdError adError = new AdError(103, "An activity context is required to show the ad!",
                    "com.brinerix.mediation.adapters.admob");
            AdLogger.debugWithTag("Admob", "Interstitial Ad (%s) Show Failed: %s.", adUnitId, adError.getMessage());
            // callback may still be null if no mediation callback has been stored yet; the failure
            // is then only logged.
            if (callback != null) {
                callback.onAdFailedToShow(adError);
            }
            return;
        }

        // This check comes after the Activity check, so a non-Activity context with no ad reports
        // 103, not 102.
        if (interstitialAd == null) {
            AdError adError = new AdError(102, "Ad not ready!", "com.brinerix.mediation.adapters.admob");
            AdLogger.debugWithTag("Admob", "Interstitial Ad (%s) Show Failed: %s.", adUnitId, adError.getMessage());
            if (callback != null) {
                callback.onAdFailedToShow(adError);
            }
            return;
        }

        // A fresh full-screen callback is installed before each show, so the open, impression,
        // click and close events of this showing reach the mediation callback.
        interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this));
        AdLogger.debugWithTag("Admob", "Interstitial Ad (%s) Showing...", adUnitId);
        interstitialAd.show((Activity) context);
    }

    public void loadAd() {
        // Bundle.getString returns null for a missing "parameter" key, and TextUtils.isEmpty
        // treats that the same as an empty string.
        adUnitId = adConfiguration.getServerParameters().getString("parameter");

        if (TextUtils.isEmpty(adUnitId)) {
            AdLogger.errorWithTag("Admob", "Interstitial Ad load server parameters error!");
            loadCallback.onFailure(AdmobErrors.createEmptyAdUnitError());
            return;
        }

        AdLogger.infoWithTag("Admob", "Interstitial Ad request is test: " + adConfiguration.isTestRequest());
        AdLogger.infoWithTag("Admob", "Interstitial Ad request extras: " + adConfiguration.getMediationExtras());

        AdLogger.debugWithTag("Admob", "Interstitial Ad (%s) Loading...", adUnitId);
        // adUnitId must be assigned before this call, because the listener is given this whole
        // object and the load continues only after initialization reports back.
        BeesSdk.initialize(context, new InterstitialLoadListener(this));
    }
}
