/*
 * Serves as the Google Mobile Ads mediation entry point for this ad network. The Google SDK calls
 * initialize once, then calls one load method for each ad request. Each load method builds a
 * wrapper for its format around the request configuration and load callback. The wrapper reads the
 * ad unit id from the "parameter" server parameter, starts the BeesSdk and reports success or
 * failure through the callback. The rewarded interstitial path does the id check and SDK start
 * here instead of in a loadAd method. Version reporting parses fixed dotted strings into
 * VersionInfo.
 */
package com.brinerix.mediation.adapters.admob;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brinerix.mediation.adapters.admob.internal.AdmobBannerAd;
import com.brinerix.mediation.adapters.admob.internal.AdmobErrors;
import com.brinerix.mediation.adapters.admob.internal.AdmobInterstitialAd;
import com.brinerix.mediation.adapters.admob.internal.AdmobNativeAd;
import com.brinerix.mediation.adapters.admob.internal.AdmobRewardedAdAdapter;
import com.brinerix.mediation.adapters.admob.internal.AdmobRewardedInterstitialAd;
import com.brinerix.mediation.adapters.admob.internal.InitializationCallbackListener;
import com.brinerix.mediation.adapters.admob.internal.RewardedInterstitialInitListener;
import com.brinerix.mediation.adapters.admob.internal.SplashAdAdapter;
import com.brinerix.sdk.BeesSdk;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.List;

import ads.log.AdLogger;

public class AdmobAdapter extends Adapter {
    public static VersionInfo parseVersionInfo(String versionString) {
        String[] versionParts = versionString.split("\\.");
        if (versionParts.length >= 3) {
            int major = Integer.parseInt(versionParts[0]);
            int minor = Integer.parseInt(versionParts[1]);
            int micro = Integer.parseInt(versionParts[2]);
            return new VersionInfo(major, minor, micro);
        } else {
            // Fewer than three parts, such as "1.2", are logged and reported as 0.0.0 instead of
            // throwing.
            AdLogger.warnWithTag("Admob", "Unexpected adapter version format: " + versionString + ". Returning 0.0.0" + " for adapter version.");
            return new VersionInfo(0, 0, 0);
        }
    }

    @Override
    @NonNull
    public VersionInfo getSDKVersionInfo() {
        // Reports a fixed network SDK version string rather than asking the SDK at runtime.
        return parseVersionInfo("1.1.2");
    }

    @Override
    @NonNull
    public VersionInfo getVersionInfo() {
        // The version text logged in initialize repeats this literal, so the two must be edited
        // together.
        return parseVersionInfo("1.0.5");
    }

    /**
     * The configuration list is not read, and BeesSdk.initialize runs with the context alone. The
     * wrapped callback turns the SDK's success or failure into the Google initialization result.
     */
    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback callback, @NonNull List<MediationConfiguration> mediationConfiguration) {
        AdLogger.debugWithTag("Admob", "Adapter Version: 1.0.5");
        BeesSdk.initialize(context, new InitializationCallbackListener(callback));
    }

    @Override
    public void loadAppOpenAd(@NonNull MediationAppOpenAdConfiguration mediationAppOpenAdConfiguration, @NonNull MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> mediationAdLoadCallback) {
        AdLogger.debugWithTag("Admob", "Adapter loadAppOpenAd");
        // 开屏广告
        new SplashAdAdapter(mediationAppOpenAdConfiguration,
                mediationAdLoadCallback).loadAd();
    }

    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        AdLogger.debugWithTag("Admob", "Adapter loadBannerAd");
        // The banner wrapper validates the ad unit id in loadAd. If the id is missing, it fails
        // the callback before any SDK call.
        new AdmobBannerAd(mediationBannerAdConfiguration,
                mediationAdLoadCallback).loadAd();
    }

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        AdLogger.debugWithTag("Admob", "Adapter loadInterstitialAd");
        // Each call builds its own wrapper, so requests do not share state held in a wrapper.
        new AdmobInterstitialAd(mediationInterstitialAdConfiguration,
                mediationAdLoadCallback).loadAd();
    }

    @Override
    public void loadNativeAd(@NonNull MediationNativeAdConfiguration mediationAdConfiguration, @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        AdLogger.debugWithTag("Admob", "Adapter loadNativeAd");
        new AdmobNativeAd(mediationAdConfiguration,
                mediationAdLoadCallback).loadAd();
    }

    @Override
    public void loadRewardedAd(@NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration, @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        AdLogger.debugWithTag("Admob", "Adapter loadRewardedAd");
        new AdmobRewardedAdAdapter(mediationRewardedAdConfiguration,
                mediationAdLoadCallback).loadAd();
    }

    /**
     * Unlike the other formats, validation and SDK start happen here. An empty or missing
     * "parameter" fails the callback with the code-101 empty-unit error and returns without
     * initializing.
     */
    @Override
    public void loadRewardedInterstitialAd(@NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration, @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        AdLogger.debugWithTag("Admob", "Adapter RewardedInterstitialAd");
        AdmobRewardedInterstitialAd rewardedInterstitialAd = new AdmobRewardedInterstitialAd(mediationRewardedAdConfiguration,
                mediationAdLoadCallback);
        // The id is written into the wrapper's public field before initialization starts, because
        // the listener built below receives only the wrapper.
        rewardedInterstitialAd.adUnitId = mediationRewardedAdConfiguration.getServerParameters().getString("parameter");
        if (TextUtils.isEmpty(rewardedInterstitialAd.adUnitId)) {
            AdLogger.errorWithTag("Admob", "Rewarded Ad load server parameters error!");
            mediationAdLoadCallback.onFailure(AdmobErrors.createEmptyAdUnitError());
        } else {
            AdLogger.infoWithTag("Admob", "RewardedInterstitial Ad request is test: " + mediationRewardedAdConfiguration.isTestRequest());
            AdLogger.infoWithTag("Admob", "RewardedInterstitial Ad request extras: " + mediationRewardedAdConfiguration.getMediationExtras());
            AdLogger.debugWithTag("Admob", "RewardedInterstitial Ad (%s) Loading...", rewardedInterstitialAd.adUnitId);
            // Uses the wrapper's own context. No result is reported on this path until the SDK
            // calls the listener back.
            BeesSdk.initialize(rewardedInterstitialAd.context, new RewardedInterstitialInitListener(rewardedInterstitialAd));
        }
    }
}
