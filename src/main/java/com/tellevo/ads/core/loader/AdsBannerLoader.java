/*
 * Wraps one Ad Manager banner view that the loader owns for its whole life. loadAd sets size, unit
 * id and listener on that view, then calls PrebidRequester, and the view load is started only from
 * the bid callback through loadAdWithRequest. The same view is reused, so each new load replaces
 * the previous size, unit and listener, and destroy releases it.
 */
package com.tellevo.ads.core.loader;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.tellevo.ads.core.ad.listener.OnBannerAdListener;
import com.tellevo.ads.core.internal.BannerAdListener;
import com.tellevo.ads.core.internal.PrebidRequester;

import org.json.JSONObject;

import ads.log.AdLogger;

import executor.TaskExecutor;

public class AdsBannerLoader {

    public final AdManagerAdView adView;

    public AdsBannerLoader(@NonNull Context context) {
        // Created once, so getView, the loads and destroy all act on this one instance.
        adView = new AdManagerAdView(context);
    }

    // Hands the task to the shared task runner.
    public static void dispatch(AdsBannerLoader loader, Runnable runnable) {
        TaskExecutor.getInstance().post(runnable);
    }

    public void destroy() {
        adView.destroy();
    }

    @NonNull
    public View getView() {
        AdLogger.debugWithTag("Banner", "Get Banner View");
        return adView;
    }

    public void loadAd(@NonNull String adUnitId, @NonNull AdSize adSize, @NonNull AdListener adListener) {
        // All three settings must be on the view before the bid callback triggers the load. A
        // second call overwrites them.
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(adListener);
        AdLogger.debugWithTag("Banner", "Ad (%s) request width: %s height: %s", adUnitId, adSize.getWidth(), adSize.getHeight());
        AdLogger.debugWithTag("Banner", "Ad (%s) Loading...", adUnitId);

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        // The request built above goes to the requester and is then loaded on the view from this
        // callback, so both steps use the same request object.
        PrebidRequester.requestPrebid(adUnitId, 1, adSize.getWidth(), adSize.getHeight(), adRequest, bidObj -> {
            loadAdWithRequest(adRequest, bidObj);
        });
    }

    public final void loadAdWithRequest(AdManagerAdRequest adRequest, JSONObject bidObj) {
        adView.loadAd(adRequest);
    }


    /*API*/
    public void loadAd(@NonNull String adUnitId, @NonNull AdSize adSize, @NonNull OnBannerAdListener adListener) {
        // BannerAdListener also gets this loader. It is passed where an AdListener is expected, so
        // the call goes to the AdListener overload rather than back into this method.
        loadAd(adUnitId, adSize, new BannerAdListener(this, adUnitId, adListener));
    }
}
