/*
 * Receives the interstitial load result from Google Mobile Ads, logs it with the ad unit id, and
 * reposts the outcome to the app's listener through TaskExecutor's post. The listener therefore
 * runs in a task on that executor, not directly inside the SDK callback.
 */
package com.tellevo.ads.core.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.tellevo.ads.core.ad.listener.OnInterstitialAdLoadListener;

import ads.log.AdLogger;
import executor.TaskExecutor;

public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {

    @NonNull
    public final String adUnitId;
    @NonNull
    public final OnInterstitialAdLoadListener listener;

    public InterstitialLoadCallback(@NonNull String adUnitId, @NonNull OnInterstitialAdLoadListener listener) {
        super();

        this.adUnitId = adUnitId;
        this.listener = listener;
    }


    //---------- InterstitialAdLoadCallback ----------
    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError error) {
        AdLogger.debug("Interstitial", "Ad (%s) onAdFailedToLoad: %s", adUnitId, error.getMessage());

        // Only the error message is passed on; the LoadAdError's code is dropped.
        TaskExecutor.getInstance().post(() -> listener.onAdLoadFailure(error.getMessage()));
    }

    @Override
    public final void onAdLoaded(@NonNull AdManagerInterstitialAd interstitial) {
        AdLogger.debug("Interstitial", "Ad (%s) onAdLoaded.", adUnitId);

        // The loaded ad object itself is handed over, and showing it is left to the listener.
        TaskExecutor.getInstance().post(() -> listener.onAdLoadSuccess(interstitial));
    }
}
