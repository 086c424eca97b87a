/*
 * Loads an Ad Manager native ad after a prebid step. loadAd sends zero width and height to
 * PrebidRequester. Its callback runs loadNativeWithBid, which parses the bid; when the bid
 * qualifies, it stores the bid JSON in NativeAdCache and puts the returned cache id into the
 * request's custom targeting. It then builds an AdLoader in which one NativeAdListenerAdapter acts
 * as the native, custom-format and general listener, and loads the request.
 */
package com.tellevo.ads.core.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.tellevo.ads.core.ad.listener.OnNativeAdListener;
import com.tellevo.ads.core.internal.Bid;
import com.tellevo.ads.core.internal.BidExt;
import com.tellevo.ads.core.internal.NativeAdCache;
import com.tellevo.ads.core.internal.NativeAdListenerAdapter;
import com.tellevo.ads.core.internal.PrebidRequester;

import java.util.HashMap;

import org.json.JSONObject;

import ads.log.AdLogger;

import utils.StringUtils;

public class AdsNativeLoader {

    public void loadAd(@NonNull Context context, @NonNull String adUnitId, @NonNull OnNativeAdListener loadListener) {
        final AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdLogger.debugWithTag("Native", "Ad (%s) Loading...", adUnitId);
        // A native ad has no fixed slot, so zero is sent for both dimensions.
        int width = 0;
        int height = 0;
        PrebidRequester.requestPrebid(adUnitId, 5, width, height, adRequest, bidObj -> {
            loadNativeWithBid(adRequest, context, adUnitId, loadListener, bidObj);
        });
    }

    public final void loadNativeWithBid(AdManagerAdRequest adRequest, Context context, String adUnitId, OnNativeAdListener loadListener, JSONObject bidObj) {
        String customFormatId = null;
        Bid bid = Bid.parse(bidObj);
        // Targeting and the custom format apply only when the parsed bid exists, has markup and
        // has ad type 5, the same value passed to the requester above. Any other outcome, a null
        // bid included, still loads with the plain request.
        if (bid != null && bid.adMarkup != null && bid.adType == 5) {
            if (bid.ext == null) {
                // An empty BidExt lets the map lookup below run for a bid that has no ext.
                bid.ext = new BidExt();
            }
            HashMap<String, Object> bidExtMap = bid.ext.map;
            // A value under this key that is not a String is ignored, and customFormatId stays
            // null.
            if (bidExtMap.containsKey("custom_format_id") && bidExtMap.get("custom_format_id") instanceof String) {
                customFormatId = (String) bidExtMap.get("custom_format_id");
            }
            String cacheId = NativeAdCache.instance.cacheAd(bid.json);
            // The cache id links the cached bid JSON to this request through the targeting key.
            adRequest.getCustomTargeting().putString("ba_app_cache_id", cacheId);
            AdLogger.info("AdManager CustomTargeting(): %s", adRequest.getCustomTargeting());
        }

        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder()
                .setRequestMultipleImages(false)
                .setReturnUrlsForImageAssets(false) ;

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, adUnitId);
        NativeAdListenerAdapter loadListenerAdapter = new NativeAdListenerAdapter(adUnitId, loadListener);
        // The custom format is registered alongside forNativeAd below, so the loader can accept
        // either kind of ad, and the same adapter receives both.
        if (customFormatId != null && StringUtils.isValid(customFormatId)) {
            AdLogger.debugWithTag("Native", "native set custom format id: %s", customFormatId);
            adLoaderBuilder.forCustomFormatAd(customFormatId, loadListenerAdapter, null);
        }

        AdLoader adLoader = adLoaderBuilder
                .forNativeAd(loadListenerAdapter)
                .withAdListener(loadListenerAdapter)
                .withNativeAdOptions(nativeAdOptionsBuilder.build())
                .build();
        adLoader.loadAd(adRequest);
    }

}
