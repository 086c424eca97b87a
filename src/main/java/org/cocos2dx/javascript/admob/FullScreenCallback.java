/*
 * Full-screen callback for an interstitial: on dismissal or on a failure to show, it clears the
 * manager's mInterstitialAd so the shown ad is not used again. It then has the manager load the
 * next one with the activity given at construction.
 */
package org.cocos2dx.javascript.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Clears the shown interstitial and loads the next once it is dismissed or fails to show.
 */
public class FullScreenCallback extends FullScreenContentCallback {
    private final AppInterstitialAdManager manager;
    private final Activity activity;

    public FullScreenCallback(AppInterstitialAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.mInterstitialAd = null;
        manager.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.mInterstitialAd = null;
        manager.loadAd(activity);
    }
}
