/*
 * Continues a rewarded interstitial load after BeesSdk initialization. On success it calls the
 * owner's adLoader with the owner's context and adUnitId and attaches a
 * RewardedInterstitialLoadListener. On failure it turns the SdkError's code and message into an
 * AdError for the owner's load callback.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.OnSdkInitializationListener;
import com.google.android.gms.ads.AdError;

public final class RewardedInterstitialInitListener implements OnSdkInitializationListener {

    public final AdmobRewardedInterstitialAd owner;

    public RewardedInterstitialInitListener(AdmobRewardedInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onInitializeSuccess() {
        // The load listener gets this object rather than the adapter and reaches the adapter
        // through owner.owner.
        owner.adLoader.loadAd(owner.context, owner.adUnitId, new RewardedInterstitialLoadListener(this));
    }

    @Override
    public void onInitializeFailed(SdkError sdkError) {
        owner.loadCallback.onFailure(new AdError(sdkError.getErrorCode(), sdkError.getErrorMessage(), "com.brinerix.mediation.adapters.admob"));
    }
}
