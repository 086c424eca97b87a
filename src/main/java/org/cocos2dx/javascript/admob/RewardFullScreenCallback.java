package org.cocos2dx.javascript.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Clears the shown rewarded ad and loads the next once it is dismissed or fails to show.
 */
public class RewardFullScreenCallback extends FullScreenContentCallback {
    private final AppRewardAdManager manager;
    private final Activity activity;

    public RewardFullScreenCallback(AppRewardAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before reloading, so the ad already shown is never shown again. The same
        // activity is used for the next load.
        manager.rewardedAd = null;
        manager.load(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failure to show is handled like a dismissal.
        manager.rewardedAd = null;
        manager.load(activity);
    }
}
