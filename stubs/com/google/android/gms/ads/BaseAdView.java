/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members this
 * project calls. Loads answer on the main looper; an empty ad unit id fails with a LoadAdError.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.StandInAds;

/**
 * A banner view: loadAd reports loaded, impression and a paid event; a click on the view reports
 * clicked, opened and then closed, as when the user comes back from the landing page.
 */
public class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean destroyed;

    public BaseAdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (adListener == null) return;
            adListener.onAdClicked();
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdSize getAdSize() { return adSize; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public AdListener getAdListener() { return adListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    public void loadAd(AdRequest request) {
        // A missing size fails through the listener here; GMA throws IllegalStateException
        // instead.
        LoadAdError error = adSize == null
                ? new LoadAdError(1, "The ad size must be set before loadAd is called.", "com.google.android.gms.ads")
                : StandInAds.loadError(adUnitId, request);
        StandInAds.post(() -> {
            if (destroyed || adListener == null) return;
            if (error != null) {
                adListener.onAdFailedToLoad(error);
                return;
            }
            adListener.onAdLoaded();
            adListener.onAdImpression();
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(new AdValue(AdValue.PRECISION_TYPE_ESTIMATED, "USD",
                        StandInAds.PAID_VALUE_MICROS));
            }
        });
    }

    /**
     * Empty here; GMA pauses the view's ad work, such as refresh.
     */
    public void pause() {}

    public void resume() {}

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() { return destroyed; }
}
