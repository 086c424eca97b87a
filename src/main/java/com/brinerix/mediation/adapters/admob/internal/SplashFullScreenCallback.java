/*
 * Relays AdMob full-screen events for a splash app-open ad to the mediation callback held by
 * SplashAdAdapter. Each event is logged and forwarded only when adCallback is set, and adCallback
 * is only assigned after a successful load. Dismissal and show failure both end the display, and
 * each then clears the adapter's appOpenAd reference.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.log.AdLogger;

/**
 * 类说明：Splash Ad 全屏展示回调
 */
public final class SplashFullScreenCallback extends FullScreenContentCallback {
    public final SplashAdAdapter owner;

    /**
     * 构造方法
     *
     * @param owner 关联 Splash Ad Adapter 实例
     */
    public SplashFullScreenCallback(SplashAdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdLogger.debug("Admob", "Splash Ad (%s) onAdShowedFullScreenContent.", owner.adUnitId);
        // adCallback is null until load success, so events that arrive before then are only
        // logged.
        if (owner.adCallback != null) {
            owner.adCallback.onAdOpened();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLogger.debug("Admob", "Splash Ad (%s) onAdDismissedFullScreenContent.", owner.adUnitId);
        if (owner.adCallback != null) {
            owner.adCallback.onAdClosed();
        }
        // Cleared after the close is reported, so the adapter no longer holds a finished ad.
        owner.appOpenAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLogger.debug("Admob", "Splash Ad (%s) onAdFailedToShowFullScreenContent: %s",
                owner.adUnitId, adError.getMessage());
        if (owner.adCallback != null) {
            owner.adCallback.onAdFailedToShow(adError);
        }
        // Cleared just as on dismissal, because a failed show also ends this ad's use.
        owner.appOpenAd = null;
    }

    @Override
    public void onAdImpression() {
        AdLogger.debug("Admob", "Splash Ad (%s) onAdImpression.", owner.adUnitId);
        if (owner.adCallback != null) {
            owner.adCallback.reportAdImpression();
        }
    }

    @Override
    public void onAdClicked() {
        AdLogger.debug("Admob", "Splash Ad (%s) onAdClicked.", owner.adUnitId);
        if (owner.adCallback != null) {
            owner.adCallback.reportAdClicked();
        }
    }
}
