/*
 * Loads an app open ad. loadAd builds a request, reads the screen size in dp and calls
 * PrebidRequester. Its callback reaches loadSplashWithBid, which passes that same request and the
 * caller's callback to AppOpenAd.load. The API overload wraps an OnSplashAdLoadListener in a
 * SplashLoadCallback that also receives this loader.
 */
package com.tellevo.ads.core.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tellevo.ads.core.ad.listener.OnSplashAdLoadListener;
import com.tellevo.ads.core.internal.PrebidRequester;
import com.tellevo.ads.core.internal.SplashLoadCallback;

import org.json.JSONObject;

import ads.log.AdLogger;

public class AdsSplashLoader {

    public void loadAd(@NonNull Context context, @NonNull String adUnitId, @NonNull AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback) {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // The size is read when the call is made, in dp, so it reflects the orientation at that
        // moment.
        final int width = context.getResources().getConfiguration().screenWidthDp;
        final int height = context.getResources().getConfiguration().screenHeightDp;

        AdLogger.debugWithTag("Splash", "Ad (%s) request width: %s height: %s", adUnitId, width, height);
        PrebidRequester.requestPrebid(adUnitId, 2, width, height, adRequest, bidObj -> {
            loadSplashWithBid(context, adUnitId, adRequest, appOpenAdLoadCallback, bidObj);
        });
    }

    public final void loadSplashWithBid(Context context, String adUnitId, AdManagerAdRequest adRequest, AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback, JSONObject bidObj) {
        AdLogger.debugWithTag("Splash", "Ad (%s) Loading...", adUnitId);
        // The result arrives only through the app open load callback.
        AppOpenAd.load(context, adUnitId, adRequest, appOpenAdLoadCallback);
    }


    /*API*/

    public void loadAd(@NonNull Context context, @NonNull String adUnitId, @NonNull OnSplashAdLoadListener loadListener) {
        // SplashLoadCallback is accepted as an AppOpenAdLoadCallback, so this call resolves to the
        // overload above.
        loadAd(context, adUnitId, new SplashLoadCallback(this, adUnitId, loadListener));
    }
}
