/*
 * Loads a rewarded interstitial. loadAd wraps the caller's listener in a
 * RewardedInterstitialLoadCallback and hands it to loadRewardedInterstitialAd. That method builds
 * a request, reads the screen size in dp and calls PrebidRequester. Only the prebid callback
 * reaches loadRewardedInterstitialWithBid, which passes the same request to
 * RewardedInterstitialAd.load.
 */
package com.tellevo.ads.core.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.tellevo.ads.core.ad.listener.OnRewardedInterstitialAdLoadListener;
import com.tellevo.ads.core.internal.PrebidRequester;
import com.tellevo.ads.core.internal.RewardedInterstitialLoadCallback;

import org.json.JSONObject;

import ads.log.AdLogger;

public class AdsRewardedInterstitialLoader {

    public void loadAd(@NonNull Context context, @NonNull String adUnitId, @NonNull OnRewardedInterstitialAdLoadListener loadListener) {
        loadRewardedInterstitialAd(context, adUnitId, new RewardedInterstitialLoadCallback(adUnitId, loadListener));
    }


    /*Impl*/

    public final void loadRewardedInterstitialAd(Context context, String adUnitId, RewardedInterstitialLoadCallback loadCallback) {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // Width and height are the current screen size in dp, so landscape sends a width larger
        // than the height.
        final int width = context.getResources().getConfiguration().screenWidthDp;
        final int height = context.getResources().getConfiguration().screenHeightDp;
        AdLogger.debugWithTag("RewardedInterstitial", "Ad (%s) request width: %s height: %s", adUnitId, width, height);
        // The SDK load starts only from this callback, with the request object built above.
        PrebidRequester.requestPrebid(adUnitId, 6, width, height, adRequest, bidObj -> {
            loadRewardedInterstitialWithBid(context, adUnitId, adRequest, loadCallback, bidObj);
        });
    }

    public final void loadRewardedInterstitialWithBid(Context context, String adUnitId, AdManagerAdRequest adRequest, RewardedInterstitialAdLoadCallback loadCallback, JSONObject bidObj) {
        AdLogger.debugWithTag("RewardedInterstitial", "Ad (%s) Loading...", adUnitId);
        RewardedInterstitialAd.load(context, adUnitId, adRequest, loadCallback);
    }
}
