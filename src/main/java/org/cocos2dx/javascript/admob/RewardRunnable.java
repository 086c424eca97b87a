/*
 * Shows the manager's rewarded ad on the given activity and does nothing while none is loaded. An
 * earned reward goes to rewardCallBack with the activity cast to AppActivity, so the activity must
 * be an AppActivity.
 */
package org.cocos2dx.javascript.admob;

import android.app.Activity;

import org.cocos2dx.javascript.AppActivity;

/**
 * Shows the rewarded ad; the reward is handed to the game's script.
 */
public class RewardRunnable implements Runnable {
    private final AppRewardAdManager manager;
    private final Activity activity;

    public RewardRunnable(AppRewardAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (manager.rewardedAd != null) {
            manager.rewardedAd.show(activity, rewardItem -> manager.rewardCallBack((AppActivity) activity));
        }
    }
}
