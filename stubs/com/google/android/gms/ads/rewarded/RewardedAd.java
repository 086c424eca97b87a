/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): only the members this
 * project calls. Loads answer on the main looper; an empty ad unit id fails with a LoadAdError.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.FullScreenAdBase;
import com.google.android.gms.ads.internal.StandInReward;

public class RewardedAd extends FullScreenAdBase {
    protected RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * The context is unused here, unlike GMA, which loads through it.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(adUnitId, request, callback, new RewardedAd(adUnitId));
    }

    public RewardItem getRewardItem() { return new StandInReward(); }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(activity, () -> listener.onUserEarnedReward(getRewardItem()));
    }
}
