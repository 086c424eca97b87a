/*
 * Continues AdmobNativeAd.loadAd after BeesSdk initialization. On success it starts the native
 * load with the owner's context and ad unit id. On failure it copies the SdkError's code and
 * message into an AdError for the owner's load callback.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.OnSdkInitializationListener;
import com.google.android.gms.ads.AdError;

public final class NativeInitListener implements OnSdkInitializationListener {

    public final AdmobNativeAd owner;

    public NativeInitListener(AdmobNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onInitializeSuccess() {
        // A new NativeAdListener is made for each load and captures the ad unit id current at this
        // moment.
        owner.adLoader.loadAd(owner.context, owner.adUnitId, new NativeAdListener(owner, owner.adUnitId));
    }

    @Override
    public void onInitializeFailed(SdkError sdkError) {
        owner.loadCallback.onFailure(new AdError(sdkError.getErrorCode(), sdkError.getErrorMessage(), "com.brinerix.mediation.adapters.admob"));
    }
}
