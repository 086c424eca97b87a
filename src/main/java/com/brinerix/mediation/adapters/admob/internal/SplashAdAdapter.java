/*
 * Wraps one app open request for Google mediation. loadAd reads and checks the ad unit id, then
 * starts the BeesSdk with a SplashInitCallback. showAd later displays the stored AppOpenAd on an
 * activity. The appOpenAd and adCallback fields are public and are not assigned within this class.
 * Whatever fills them decides whether showAd can succeed and whether failures are reported.
 */
package com.brinerix.mediation.adapters.admob.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brinerix.sdk.BeesSdk;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.tellevo.ads.core.loader.AdsSplashLoader;

import ads.log.AdLogger;

public final class SplashAdAdapter implements MediationAppOpenAd {
    public final AdsSplashLoader splashLoader;
    public final MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> loadCallback;
    public final MediationAppOpenAdConfiguration configuration;
    public final Context context;
    public MediationAppOpenAdCallback adCallback;
    public AppOpenAd appOpenAd;
    /**
     * Set by loadAd from the "parameter" server parameter. After the emptiness check it is used
     * only in log lines.
     */
    public String adUnitId;


    public SplashAdAdapter(MediationAppOpenAdConfiguration configuration, MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> callback) {
        this.configuration = configuration;
        this.loadCallback = callback;
        this.context = configuration.getContext();
        this.splashLoader = new AdsSplashLoader();
    }

    /**
     * The checks run in a fixed order: a non-activity context fails with code 103 before readiness
     * is checked. A missing ad combined with a wrong context therefore reports 103, not 102.
     */
    @Override
    public final void showAd(Context showContext) {
        if (!(showContext instanceof Activity)) {
            AdError error = new AdError(103, "An activity context is required to show the ad!", "com.brinerix.mediation.adapters.admob");
            AdLogger.debugWithTag("Admob", "Splash Ad (%s) Show Failed: %s.", this.adUnitId, error.getMessage());
            // Without a stored adCallback, the failure is only logged.
            if (this.adCallback != null) {
                this.adCallback.onAdFailedToShow(error);
            }
        } else {
            if (this.appOpenAd == null) {
                AdError notReadyError = new AdError(102, "Ad not ready!", "com.brinerix.mediation.adapters.admob");
                AdLogger.debugWithTag("Admob", "Splash Ad (%s) Show Failed: %s.", this.adUnitId, notReadyError.getMessage());
                if (this.adCallback != null) {
                    this.adCallback.onAdFailedToShow(notReadyError);
                }
            } else {
                // The content callback is attached just before show, so full-screen events for
                // this display reach SplashFullScreenCallback.
                this.appOpenAd.setFullScreenContentCallback(new SplashFullScreenCallback(this));
                AdLogger.debugWithTag("Admob", "Splash Ad (%s) Showing...", this.adUnitId);
                this.appOpenAd.show((Activity) showContext);
            }
        }
    }


    public final void loadAd() {
        this.adUnitId = this.configuration.getServerParameters().getString("parameter");
        // An empty or missing id fails the load with the code-101 error and skips SDK
        // initialization.
        if (TextUtils.isEmpty(this.adUnitId)) {
            AdLogger.errorWithTag("Admob", "Splash Ad load server parameters error!");
            this.loadCallback.onFailure(AdmobErrors.createEmptyAdUnitError());
        } else {
            AdLogger.infoWithTag("Admob", "Splash Ad request is test: " + this.configuration.isTestRequest());
            AdLogger.infoWithTag("Admob", "Splash Ad request extras: " + this.configuration.getMediationExtras());
            AdLogger.debugWithTag("Admob", "Splash Ad (%s) Loading...", this.adUnitId);
            // The load result is reported later from SplashInitCallback, not from this method.
            BeesSdk.initialize(this.context, new SplashInitCallback(this));
        }
    }
}
