/*
 * Loads an Ad Manager interstitial in two steps. loadAd builds a request, reads the current screen
 * size in dp, and calls PrebidRequester. Its callback then passes that same request and the
 * caller's load callback to AdManagerInterstitialAd.load. The API overload wraps an
 * OnInterstitialAdLoadListener in an InterstitialLoadCallback keyed by the unit id.
 */
package com.tellevo.ads.core.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.tellevo.ads.core.ad.listener.OnInterstitialAdLoadListener;
import com.tellevo.ads.core.internal.InterstitialLoadCallback;
import com.tellevo.ads.core.internal.PrebidRequester;

import org.json.JSONObject;

import ads.log.AdLogger;

public class AdsInterstitialLoader {

    /*Impl*/

    public void loadAd(@NonNull Context context, @NonNull String adUnitId, @NonNull AdManagerInterstitialAdLoadCallback loadCallback) {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // The size is read at call time in dp, so it follows orientation. A portrait screen of 411
        // by 891 becomes 891 by 411 after rotation.
        final int width = context.getResources().getConfiguration().screenWidthDp;
        final int height = context.getResources().getConfiguration().screenHeightDp;
        AdLogger.debugWithTag("Interstitial", "Ad (%s) request width: %s height: %s", adUnitId, width, height);

        PrebidRequester.requestPrebid(adUnitId, 3, width, height, adRequest, bidObj -> {
            loadInterstitialWithBid(context, adUnitId, adRequest, loadCallback, bidObj);
        });
    }

    public final void loadInterstitialWithBid(Context context, String adUnitId, AdManagerAdRequest adRequest, AdManagerInterstitialAdLoadCallback loadCallback, JSONObject bidObj) {
        AdLogger.debugWithTag("Interstitial", "Ad (%s) Loading...", adUnitId);
        // The SDK reports the result through the load callback, never back to this loader.
        AdManagerInterstitialAd.load(context, adUnitId, adRequest, loadCallback);
    }


    /*API*/

    public void loadAd(@NonNull Context context, @NonNull String adUnitId, @NonNull OnInterstitialAdLoadListener loadListener) {
        // InterstitialLoadCallback is accepted as an AdManagerInterstitialAdLoadCallback, so this
        // call goes to the implementation overload above.
        loadAd(context, adUnitId, new InterstitialLoadCallback(adUnitId, loadListener));
    }
}
