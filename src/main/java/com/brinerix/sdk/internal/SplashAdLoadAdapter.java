/*
 * Forwards app-open (splash) ad load results from the core library's listener to the SDK's
 * BeesSplashAdLoadListener.
 */
package com.brinerix.sdk.internal;

import com.brinerix.sdk.listener.BeesSplashAdLoadListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tellevo.ads.core.ad.listener.OnSplashAdLoadListener;

public final class SplashAdLoadAdapter implements OnSplashAdLoadListener {

    public final BeesSplashAdLoadListener splashListener;

    public SplashAdLoadAdapter(BeesSplashAdLoadListener listener) {
        this.splashListener = listener;
    }

    @Override
    public final void onAdLoadFailure(String message) {
        splashListener.onAdLoadFailed(message);
    }

    @Override
    public final void onAdLoadSuccess(Object ad) {
        // The cast to AppOpenAd throws ClassCastException if a different object arrives.
        splashListener.onAdLoadSuccess((AppOpenAd) ad);
    }
}
