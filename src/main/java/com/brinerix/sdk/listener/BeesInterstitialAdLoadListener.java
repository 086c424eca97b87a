/*
 * App callback for one interstitial load: the loaded AdManagerInterstitialAd, or a failure
 * message.
 */
package com.brinerix.sdk.listener;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

/**
 * 类说明：插屏广告加载监听
 */
public interface BeesInterstitialAdLoadListener {
    void onAdLoadSuccess(@NonNull AdManagerInterstitialAd ad);

    void onAdLoadFailed(@NonNull String message);
}
