/*
 * Starts a native ad load on behalf of Google mediation. loadAd reads the ad unit id from the
 * server parameters and fails fast on an empty one. Otherwise it initializes BeesSdk with a
 * NativeInitListener, which loads through adLoader and hands the results to a NativeAdListener.
 * That listener stores the callback returned by onSuccess in callback, so later click, impression,
 * open and close events can be reported.
 */
package com.brinerix.mediation.adapters.admob.internal;

import android.content.Context;
import android.text.TextUtils;

import com.brinerix.sdk.BeesSdk;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.tellevo.ads.core.loader.AdsNativeLoader;

import ads.log.AdLogger;

public final class AdmobNativeAd {

    public final MediationNativeAdConfiguration adConfiguration;
    public final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback;
    public final Context context;
    public final AdsNativeLoader adLoader;

    public String adUnitId;
    /**
     * Null until a load succeeds; NativeAdListener checks it before every report.
     */
    public MediationNativeAdCallback callback;

    public AdmobNativeAd(MediationNativeAdConfiguration configuration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback) {
        this.adConfiguration = configuration;
        this.loadCallback = loadCallback;
        this.context = configuration.getContext();
        adLoader = new AdsNativeLoader();
    }

    public void loadAd() {
        // A missing key yields null, which the emptiness check below rejects just like an empty
        // string.
        adUnitId = adConfiguration.getServerParameters().getString("parameter");

        if (TextUtils.isEmpty(adUnitId)) {
            AdLogger.errorWithTag("Admob", "Native Ad load server parameters error!");
            loadCallback.onFailure(AdmobErrors.createEmptyAdUnitError());
            return;
        }

        AdLogger.infoWithTag("Admob", "Native Ad request is test: " + adConfiguration.isTestRequest());
        AdLogger.infoWithTag("Admob", "Native Ad request extras: " + adConfiguration.getMediationExtras());

        AdLogger.debugWithTag("Admob", "Native Ad (%s) Loading...", adUnitId);

        // NativeInitListener reads adUnitId from this object when initialization succeeds, so the
        // id must be set before this call.
        BeesSdk.initialize(context, new NativeInitListener(this));
    }
}
