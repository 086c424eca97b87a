/*
 * Continues an interstitial load once the BeesSdk initializes. It starts the wrapper's loader with
 * the wrapper's context and ad unit id, or fails the request with the SDK error's code and
 * message.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.OnSdkInitializationListener;
import com.google.android.gms.ads.AdError;

public final class InterstitialLoadListener implements OnSdkInitializationListener {
    public final AdmobInterstitialAd interstitialAd;

    public InterstitialLoadListener(AdmobInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void onInitializeSuccess() {
        // Results come back through InterstitialLoadCallback, which reaches the wrapper through
        // this listener.
        this.interstitialAd.adLoader.loadAd(this.interstitialAd.context, this.interstitialAd.adUnitId, new InterstitialLoadCallback(this));
    }

    @Override
    public final void onInitializeFailed(SdkError sdkError) {
        this.interstitialAd.loadCallback.onFailure(new AdError(sdkError.getErrorCode(), sdkError.getErrorMessage(), "com.brinerix.mediation.adapters.admob"));
    }
}
