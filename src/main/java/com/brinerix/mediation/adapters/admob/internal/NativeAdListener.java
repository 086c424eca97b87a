/*
 * Receives native load results and later ad events from the loader and relays them to Google
 * mediation for one AdmobNativeAd. Each of the two success paths wraps the loaded ad in a mapper:
 * one takes the loader's CustomNativeAd, the other a Google NativeAd. Each stores the callback
 * that onSuccess returns in owner.callback. The click, impression, open and close events then
 * report through that callback, and only once it is set.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tellevo.ads.core.ad.listener.OnNativeAdListener;
import com.tellevo.ads.core.ad.nativead.CustomNativeAd;

import ads.log.AdLogger;

public final class NativeAdListener implements OnNativeAdListener {

    public final AdmobNativeAd owner;
    /**
     * A copy of the owner's id taken at construction and used in most log lines here; the failure
     * log reads owner.adUnitId instead.
     */
    public final String adUnitId;

    public NativeAdListener(AdmobNativeAd owner, String adUnitId) {
        this.owner = owner;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoadSuccess(CustomNativeAd customAd) {
        AdLogger.debugWithTag("Admob", "Native Ad onAdLoaded customAd" + adUnitId);
        // onSuccess returns the mediation callback, which must be stored so the event methods
        // below have something to report to; the mapper also receives this listener.
        owner.callback = owner.loadCallback.onSuccess(new CustomNativeAdMapper(customAd, this));
    }

    @Override
    public void onAdLoadSuccess(Object googleAd) {
        // The loader delivers a Google native ad here
        NativeAd nativeAd = (NativeAd) googleAd;
        AdLogger.debugWithTag("Admob", "Native Ad onAdLoaded googleAd: " + adUnitId);

        // The Google ad is wrapped with the owner's context; an object that is not a NativeAd
        // would already have thrown ClassCastException at the cast above.
        owner.callback = owner.loadCallback.onSuccess(new AdmobNativeAdMapper(owner.context, nativeAd));
    }

    @Override
    public void onAdLoadFailure(String error) {
        AdLogger.debugWithTag("Admob", "Native Ad (%s) onAdLoadFailure: %s", owner.adUnitId, error);
        // The loader's error text becomes the message of an AdError with code 104 in the adapter's
        // domain.
        owner.loadCallback.onFailure(new AdError(104, error, "com.brinerix.mediation.adapters.admob"));
    }

    @Override
    public void onAdClicked() {
        // Events that arrive before a callback is stored are logged but not reported.
        AdLogger.debugWithTag("Admob", "Native Ad onAdClicked." + adUnitId);
        if (owner.callback != null) {
            owner.callback.reportAdClicked();
        }
    }

    @Override
    public void onAdImpression() {
        AdLogger.debugWithTag("Admob", "Native Ad onAdImpression." + adUnitId);
        if (owner.callback != null) {
            owner.callback.reportAdImpression();
        }
    }

    @Override
    public void onAdOpened() {
        AdLogger.debugWithTag("Admob", "Native Ad onAdOpened." + adUnitId);
        if (owner.callback != null) {
            owner.callback.onAdOpened();
        }
    }

    @Override
    public void onAdClosed() {
        AdLogger.debugWithTag("Admob", "Native Ad onAdClosed." + adUnitId);
        if (owner.callback != null) {
            owner.callback.onAdClosed();
        }
    }

}
