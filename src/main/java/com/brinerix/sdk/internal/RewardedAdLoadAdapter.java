/*
 * Forwards rewarded-ad load results from the core library's listener to the SDK's
 * BeesRewardedAdLoadListener, one call for each callback.
 */
package com.brinerix.sdk.internal;

import com.brinerix.sdk.listener.BeesRewardedAdLoadListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.tellevo.ads.core.ad.listener.OnRewardedAdLoadListener;

public final class RewardedAdLoadAdapter implements OnRewardedAdLoadListener {

    public final BeesRewardedAdLoadListener rewardedListener;

    /**
     * The listener is not null-checked, so a null one makes either callback throw
     * NullPointerException.
     */
    public RewardedAdLoadAdapter(BeesRewardedAdLoadListener listener) {
        this.rewardedListener = listener;
    }

    @Override
    public final void onAdLoadFailure(String message) {
        rewardedListener.onAdLoadFailed(message);
    }

    @Override
    public final void onAdLoadSuccess(Object ad) {
        // Any object other than a RewardedAd throws ClassCastException here.
        rewardedListener.onAdLoadSuccess((RewardedAd) ad);
    }
}
