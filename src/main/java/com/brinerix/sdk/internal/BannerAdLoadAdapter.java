/*
 * Bridges the core banner listener to BeesBannerAdLoadListener. Each callback is forwarded
 * one-to-one, and the loaded ad, typed Object in the core interface, is cast to AdManagerAdView on
 * the way.
 */
package com.brinerix.sdk.internal;

import com.brinerix.sdk.listener.BeesBannerAdLoadListener;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.tellevo.ads.core.ad.listener.OnBannerAdListener;

/**
 * Passes the core banner load and its events on to the public listener.
 */
public final class BannerAdLoadAdapter implements OnBannerAdListener {

    public final BeesBannerAdLoadListener bannerListener;

    public BannerAdLoadAdapter(BeesBannerAdLoadListener listener) {
        this.bannerListener = listener;
    }

    @Override
    public final void onAdLoadFailure(String message) {
        bannerListener.onAdLoadFailed(message);
    }

    @Override
    public final void onAdLoadSuccess(Object ad) {
        // Throws ClassCastException if the core hands over anything other than an AdManagerAdView;
        // a null passes the cast and reaches the app as null.
        bannerListener.onAdLoadSuccess((AdManagerAdView) ad);
    }

    @Override
    public final void onAdClicked() {
        bannerListener.onAdClicked();
    }

    @Override
    public final void onAdClosed() {
        bannerListener.onAdClosed();
    }

    @Override
    public final void onAdOpened() {
        bannerListener.onAdOpened();
    }

    @Override
    public final void onAdImpression() {
        bannerListener.onAdImpression();
    }
}
