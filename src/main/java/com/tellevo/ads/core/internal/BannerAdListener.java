/*
 * Forwards Google Mobile Ads banner events to the app's banner listener and logs each one with the
 * ad unit id. Each event goes through AdsBannerLoader.dispatch together with the loader, and that
 * method decides how the listener call is run.
 */
package com.tellevo.ads.core.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.tellevo.ads.core.ad.listener.OnBannerAdListener;
import com.tellevo.ads.core.loader.AdsBannerLoader;

import ads.log.AdLogger;

public final class BannerAdListener extends com.google.android.gms.ads.AdListener {

    @NonNull
    public final AdsBannerLoader loader;
    @NonNull
    public final String adUnitId;
    @NonNull
    public final OnBannerAdListener listener;


    public BannerAdListener(@NonNull AdsBannerLoader loader,
                     @NonNull String adUnitId,
                     @NonNull OnBannerAdListener listener) {
        super();

        this.loader = loader;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }


    //---------- AdListener ----------
    @Override
    public final void onAdClicked() {
        AdLogger.debug("Banner", "Ad (%s) onAdClicked.", adUnitId);

        AdsBannerLoader.dispatch(loader, listener::onAdClicked);
    }

    @Override
    public final void onAdClosed() {
        AdLogger.debug("Banner", "Ad (%s) onAdClosed.", adUnitId);

        AdsBannerLoader.dispatch(loader, listener::onAdClosed);
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError error) {
        AdLogger.debug("Banner", "Ad (%s) onAdFailedToLoad: %s", adUnitId, error.getMessage());

        // Only the message text reaches the listener; the error's code and domain are dropped.
        AdsBannerLoader.dispatch(loader, () -> listener.onAdLoadFailure(error.getMessage()));
    }

    @Override
    public final void onAdImpression() {
        AdLogger.debug("Banner", "Ad (%s) onAdImpression.", adUnitId);

        AdsBannerLoader.dispatch(loader, listener::onAdImpression);
    }

    @Override
    public final void onAdLoaded() {
        AdLogger.debug("Banner", "Ad (%s) onAdLoaded.", adUnitId);

        // loader.adView is read when the dispatched call runs, so the listener gets whatever view
        // the loader holds at that moment.
        AdsBannerLoader.dispatch(loader, () -> listener.onAdLoadSuccess(loader.adView));
    }

    @Override
    public final void onAdOpened() {
        AdLogger.debug("Banner", "Ad (%s) onAdOpened.", adUnitId);

        AdsBannerLoader.dispatch(loader, listener::onAdOpened);
    }

    @Override
    public final void onAdSwipeGestureClicked() {
        // This event is logged without a dispatch, so the app listener never hears of
        // swipe-gesture clicks.
        AdLogger.debug("Banner", "Ad (%s) onAdSwipeGestureClicked.", adUnitId);
    }
}
