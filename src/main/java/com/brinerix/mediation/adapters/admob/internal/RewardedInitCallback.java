/*
 * Continues a rewarded ad load for an AdmobRewardedAdAdapter once BeesSdk has initialized. On
 * success it asks the adapter's loader for the ad at placementId. On failure it copies the
 * SdkError's code and message into an AdError for the adapter's load callback.
 */
package com.brinerix.mediation.adapters.admob.internal;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.OnSdkInitializationListener;
import com.google.android.gms.ads.AdError;

public final class RewardedInitCallback implements OnSdkInitializationListener {

    public final AdmobRewardedAdAdapter owner;

    public RewardedInitCallback(AdmobRewardedAdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onInitializeSuccess() {
        // Passes itself to the load listener, which reaches the adapter through this object's
        // owner field.
        owner.loader.loadAd(owner.context, owner.placementId, new RewardedAdLoadListener(this));
    }

    @Override
    public void onInitializeFailed(SdkError sdkError) {
        owner.loadCallback.onFailure(new AdError(sdkError.getErrorCode(), sdkError.getErrorMessage(), "com.brinerix.mediation.adapters.admob"));
    }
}
