/*
 * Loads a rewarded ad. loadAd builds a request, reads the screen size in dp and calls
 * PrebidRequester. From the prebid callback, loadRewardedWithBid passes the same request and load
 * callback to RewardedAd.load. The API overload wraps an OnRewardedAdLoadListener in a
 * RewardedLoadCallback that also receives this loader.
 */
package com.tellevo.ads.core.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.tellevo.ads.core.ad.listener.OnRewardedAdLoadListener;
import com.tellevo.ads.core.internal.PrebidRequester;
import com.tellevo.ads.core.internal.RewardedLoadCallback;

import org.json.JSONObject;

import ads.log.AdLogger;

public class AdsRewardedLoader {

    public void loadAd(@NonNull Context context, @NonNull String adUnitId, @NonNull RewardedAdLoadCallback loadCallback) {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // The dimensions come from the configuration at call time, so they follow the current
        // orientation.
        final int width = context.getResources().getConfiguration().screenWidthDp;
        final int height = context.getResources().getConfiguration().screenHeightDp;
        AdLogger.debugWithTag("Rewarded", "Ad (%s) request width: %s height: %s", adUnitId, width, height);

        PrebidRequester.requestPrebid(adUnitId, 4, width, height, adRequest, bidObj -> {
            loadRewardedWithBid(context, adUnitId, adRequest, loadCallback, bidObj);
        });
    }

    public final void loadRewardedWithBid(Context context, String adUnitId, AdManagerAdRequest adRequest, RewardedAdLoadCallback loadCallback, JSONObject bidObj) {
        AdLogger.debugWithTag("Rewarded", "Ad (%s) Loading...", adUnitId);
        // The SDK reports success or failure through the load callback only.
        RewardedAd.load(context, adUnitId, adRequest, loadCallback);
    }


    /*API*/

    public void loadAd(@NonNull Context context, @NonNull String adUnitId, @NonNull OnRewardedAdLoadListener loadListener) {
        // RewardedLoadCallback is accepted where a RewardedAdLoadCallback is expected, so this
        // resolves to the overload above, not to itself.
        loadAd(context, adUnitId, new RewardedLoadCallback(this, adUnitId, loadListener));
    }
}
