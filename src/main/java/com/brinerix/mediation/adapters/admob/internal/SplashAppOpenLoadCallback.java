/*
 * Receives the AdMob app-open load result for a splash request and writes it back into the
 * SplashAdAdapter reached through owner.owner. On success it stores the ad and keeps the callback
 * returned by onSuccess. On failure it reports the error and clears the ad.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.log.AdLogger;

/**
 * 类说明：App Open 广告加载监听适配器
 */
public final class SplashAppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final SplashInitCallback owner;

    /**
     * 构造方法
     *
     * @param owner 上级对象引用
     */
    public SplashAppOpenLoadCallback(SplashInitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        AdLogger.debug("Admob", "Splash Ad (%s) onAdLoaded.", owner.owner.adUnitId);
        // Stored before onSuccess so the ad is already in place if display follows right away; the
        // returned callback becomes adCallback, which SplashFullScreenCallback forwards events to.
        owner.owner.appOpenAd = appOpenAd;
        owner.owner.adCallback = owner.owner.loadCallback.onSuccess(owner.owner);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdLogger.debug("Admob", "Splash Ad (%s) onAdFailedToLoad: %s", owner.owner.adUnitId, error.getMessage());
        owner.owner.loadCallback.onFailure(error);
        owner.owner.appOpenAd = null;
    }
}
