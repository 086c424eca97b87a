/*
 * Adapts a rewarded ad from this SDK to the AdMob mediation contract. loadAd reads the placement
 * id from the server parameters, fails early if it is empty, and otherwise starts SDK
 * initialization with a RewardedInitCallback that carries the load on. showAd needs an Activity
 * and a loaded rewardedAd. It installs a RewardedFullScreenCallback for display events and
 * forwards the reward through rewardedCallback. The placementId, rewardedAd and rewardedCallback
 * fields are shared mutable state, read by the callbacks that receive this adapter.
 */
package com.brinerix.mediation.adapters.admob.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinerix.sdk.BeesSdk;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.tellevo.ads.core.loader.AdsRewardedLoader;

import ads.log.AdLogger;

/**
 * 类说明：Admob 自定义 Adapter，实现 {@link MediationRewardedAd}
 */
public final class AdmobRewardedAdAdapter implements MediationRewardedAd {
    public final MediationRewardedAdConfiguration adConfiguration;
    public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    public final Context context;

    /**
     * Created once per adapter in the constructor and held for the adapter's lifetime.
     */
    public final AdsRewardedLoader loader;

    public String placementId;
    /**
     * Stays null until a load succeeds; showAd reports a not-ready error while it is null.
     */
    public RewardedAd rewardedAd;
    /**
     * Can be null before load success, so every forward through it is null-checked.
     */
    public MediationRewardedAdCallback rewardedCallback;

    /**
     * 构造方法
     *
     * @param adConfiguration 广告请求配置实例
     * @param loadCallback    广告请求结果回调实例
     */
    public AdmobRewardedAdAdapter(MediationRewardedAdConfiguration adConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        this.adConfiguration = adConfiguration;
        this.loadCallback = loadCallback;
        this.context = adConfiguration.getContext();
        this.loader = new AdsRewardedLoader();
    }

    /**
     * 展示广告
     *
     * @param context 显示广告上下文
     */
    @Override
    public void showAd(Context context) {
        // Checked before readiness, so a non-Activity context reports this error even when no ad
        // is loaded.
        if (!(context instanceof Activity)) {
            AdError error = new AdError(103,
                    "An activity context is required to show the ad!",
                    "com.brinerix.mediation.adapters.admob");
            AdLogger.debug("Admob", "Rewarded Ad (%s) Show Failed: %s.", placementId, error.getMessage());
            if (rewardedCallback != null) {
                rewardedCallback.onAdFailedToShow(error);
            }
            return;
        }

        if (rewardedAd == null) {
            AdError error = new AdError(102, "Ad not ready!", "com.brinerix.mediation.adapters.admob");
            AdLogger.debug("Admob", "Rewarded Ad (%s) Show Failed: %s.", placementId, error.getMessage());
            if (rewardedCallback != null) {
                rewardedCallback.onAdFailedToShow(error);
            }
            return;
        }

        // Set before show so that open, impression, click and dismiss events reach the adapter
        // from the moment display starts.
        rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(this));
        AdLogger.debug("Admob", "Rewarded Ad (%s) Showing...", placementId);
        // The cast is safe because the instanceof check above returned early for non-Activity
        // contexts.
        rewardedAd.show((Activity) context, rewardItem -> {
            // 当奖励用户时执行
            AdLogger.debug("Admob", "Rewarded Ad (%s) onUserEarnedReward.", placementId);
            if (rewardedCallback != null) {
                rewardedCallback.onUserEarnedReward(rewardItem);
            }
        });
    }

    /**
     * 广告加载
     */
    public void loadAd() {
        Bundle serverParameters = adConfiguration.getServerParameters();
        // The placement id is stored on the adapter so that later log lines and the init callback
        // can use it.
        placementId = serverParameters.getString("parameter");
        // A missing key gives null and an empty value gives "", and both fail here before any SDK
        // work starts.
        if (TextUtils.isEmpty(placementId)) {
            AdLogger.error("Admob", "Rewarded Ad load server parameters error!");
            loadCallback.onFailure(AdmobErrors.createEmptyAdUnitError());
            return;
        }

        AdLogger.info("Admob", "Rewarded Ad request is test: " + adConfiguration.isTestRequest());
        AdLogger.info("Admob", "Rewarded Ad request extras: " + adConfiguration.getMediationExtras());
        AdLogger.debug("Admob", "Rewarded Ad (%s) Loading...", placementId);
        // Uses the default singleton built from the configuration's context, whose app id comes
        // from app metadata; RewardedInitCallback continues the load once initialization reports
        // back.
        BeesSdk.initialize(context, new RewardedInitCallback(this));
    }
}
