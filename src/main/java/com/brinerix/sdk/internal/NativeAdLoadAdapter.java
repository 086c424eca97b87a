/*
 * Bridges the core native listener to BeesNativeAdListener and forwards every event unchanged. A
 * load success comes through one of two overloads, and the overload is chosen by the static type
 * the caller holds, not by the ad's runtime class.
 */
package com.brinerix.sdk.internal;

import com.brinerix.sdk.listener.BeesNativeAdListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tellevo.ads.core.ad.listener.OnNativeAdListener;
import com.tellevo.ads.core.ad.nativead.CustomNativeAd;

/**
 * Passes the core native load and its events on to the public listener; an ad that is not the
 * SDK's own arrives as GMA's NativeAd.
 */
public final class NativeAdLoadAdapter implements OnNativeAdListener {

    public final BeesNativeAdListener nativeListener;

    public NativeAdLoadAdapter(BeesNativeAdListener listener) {
        this.nativeListener = listener;
    }

    @Override
    public final void onAdLoadFailure(String message) {
        nativeListener.onAdLoadFailed(message);
    }

    @Override
    public final void onAdLoadSuccess(CustomNativeAd ad) {
        nativeListener.onAdLoadSuccess(ad);
    }

    /**
     * Java picks this overload whenever the caller's static type is Object. A CustomNativeAd
     * passed as Object lands here too, and the NativeAd cast then throws ClassCastException.
     */
    @Override
    public final void onAdLoadSuccess(Object ad) {
        nativeListener.onAdLoadSuccess((NativeAd) ad);
    }

    @Override
    public final void onAdClicked() {
        nativeListener.onAdClicked();
    }

    @Override
    public final void onAdClosed() {
        nativeListener.onAdClosed();
    }

    @Override
    public final void onAdImpression() {
        nativeListener.onAdImpression();
    }

    @Override
    public final void onAdOpened() {
        nativeListener.onAdOpened();
    }
}
