/*
 * Passes interstitial load results from the core library's OnInterstitialAdLoadListener straight
 * through to the SDK's BeesInterstitialAdLoadListener, holding no state beyond that wrapped
 * listener.
 */
package com.brinerix.sdk.internal;

import com.brinerix.sdk.listener.BeesInterstitialAdLoadListener;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.tellevo.ads.core.ad.listener.OnInterstitialAdLoadListener;

/**
 * 插屏广告加载适配器
 */
public final class InterstitialAdLoadAdapter implements OnInterstitialAdLoadListener {

    public final BeesInterstitialAdLoadListener interstitialListener;

    public InterstitialAdLoadAdapter(BeesInterstitialAdLoadListener listener) {
        this.interstitialListener = listener;
    }

    @Override
    public final void onAdLoadFailure(String message) {
        interstitialListener.onAdLoadFailed(message);
    }

    @Override
    public final void onAdLoadSuccess(Object ad) {
        // The untyped ad is cast to AdManagerInterstitialAd, so any other object type throws
        // ClassCastException before the listener is called.
        interstitialListener.onAdLoadSuccess((AdManagerInterstitialAd) ad);
    }
}
