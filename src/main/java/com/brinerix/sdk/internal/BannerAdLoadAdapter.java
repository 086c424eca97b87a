package com.brinerix.sdk.internal;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.tellevo.ads.core.ad.listener.OnBannerAdListener;

/**
 * Passes the core banner load and its events on to the public listener.
 */
public final class BannerAdLoadAdapter implements OnBannerAdListener {

    public final com.brinerix.sdk.listener.BeesBannerAdLoadListener bannerListener;

    public BannerAdLoadAdapter(com.brinerix.sdk.listener.BeesBannerAdLoadListener listener) {
        this.bannerListener = listener;
    }

    @Override
    public final void onAdLoadFailure(String message) {
        bannerListener.onAdLoadFailed(message);
    }

    @Override
    public final void onAdLoadSuccess(Object ad) {
        AdManagerAdView adView = (AdManagerAdView) ad;
        bannerListener.onAdLoadSuccess(adView);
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
