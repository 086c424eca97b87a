/*
 * Implemented by the app to receive a loaded AdManagerAdView or a failure message, and then the
 * banner's click, open, close and impression events.
 */
package com.brinerix.sdk.listener;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * 类说明：Banner 广告加载与事件监听
 */
public interface BeesBannerAdLoadListener {
    void onAdLoadSuccess(@NonNull AdManagerAdView adView);

    void onAdLoadFailed(@NonNull String message);

    void onAdClicked();

    void onAdClosed();

    void onAdOpened();

    void onAdImpression();
}
