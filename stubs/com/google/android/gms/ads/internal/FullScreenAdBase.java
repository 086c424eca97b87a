/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members this
 * project calls. Loads answer on the main looper; an empty ad unit id fails with a LoadAdError.
 */
package com.google.android.gms.ads.internal;

import android.app.Activity;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * What the stand-in's full-screen ads share: show reports showed and impression, a paid event, the
 * reward when there is one, then dismissed after the viewing time, each on the main looper.
 */
public abstract class FullScreenAdBase {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected FullScreenAdBase(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    protected void present(Activity activity, Runnable reward) {
        StandInAds.post(() -> {
            StandInAds.shown.add(adUnitId);
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(new AdValue(AdValue.PRECISION_TYPE_ESTIMATED, "USD",
                        StandInAds.PAID_VALUE_MICROS));
            }
            if (reward != null) reward.run();
            if (callback != null) StandInAds.afterViewing(callback::onAdDismissedFullScreenContent);
        });
    }

    /** Delivers a new ad or the load error to the callback on the main looper. */
    protected static <T> void deliver(String adUnitId, com.google.android.gms.ads.AdRequest request, com.google.android.gms.ads.AdLoadCallback<T> callback, T ad) {
        com.google.android.gms.ads.LoadAdError error = StandInAds.loadError(adUnitId, request);
        StandInAds.post(() -> {
            if (error != null) callback.onAdFailedToLoad(error);
            else callback.onAdLoaded(ad);
        });
    }
}
