/*
 * Turns a video ad tag URL into prebid extras. loadAd parses the URL's parameters, takes iu as the
 * unit id, and asks the registered PrebidService for a bid using the remaining parameters. The
 * result JSON is converted to a map and given to LoadCallback. Each early exit reports null
 * through that same callback.
 */
package com.tellevo.ads.core.loader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellevo.ads.core.internal.AppContextHolder;
import com.tellevo.ads.core.internal.BidExtrasCallback;

import java.util.Map;

import ads.log.AdLogger;

import modules.ModuleManager;

import ads.api.PrebidService;

import app.util.JsonConverter;
import utils.StringUtils;

public class AdsVideoLoader {

    /**
     * Receives the converted bid map, or null when loadAd stops before requesting a bid.
     */
    public interface LoadCallback {
        void onComplete(@Nullable Map<String, Object> extras);
    }

    public void loadAd(@Nullable Context context, @Nullable String adTagUrl, @NonNull LoadCallback loadCallback) {
        AdLogger.debugWithTag("Video", "Loading...");

        // A null context falls back to AppContextHolder, and the load stops if that is null as
        // well.
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        if (context == null) {
            loadCallback.onComplete(null);
            return;
        }

        if (StringUtils.isEmpty(adTagUrl)) {
            loadCallback.onComplete(null);
            return;
        }

        // The dp screen size is read before parsing, and only the later prebid call uses it.
        final int width = context.getResources().getConfiguration().screenWidthDp;
        final int height = context.getResources().getConfiguration().screenHeightDp;

        Map<String, Object> paramsMap = StringUtils.parseParams(adTagUrl);
        if (!paramsMap.containsKey("iu")) {
            loadCallback.onComplete(null);
            return;
        }

        // Removing iu instead of reading it keeps the unit id out of paramsMap, so it is not sent
        // again among the extra parameters.
        String adUnitId = (String) paramsMap.remove("iu");
        if (StringUtils.isEmpty(adUnitId)) {
            loadCallback.onComplete(null);
            return;
        }

        AdLogger.debugWithTag("Video", "adTagUrl: %s", adTagUrl);
        AdLogger.debugWithTag("Video", "adUnitId: %s", adUnitId);
        AdLogger.debugWithTag("Video", paramsMap.toString());

        PrebidService.Callback resultCallback = bidObj -> {
            Map<String, Object> resultMap = JsonConverter.jsonToMap(bidObj);
            loadCallback.onComplete(resultMap);
        };

        PrebidService prebidModule = ModuleManager.getInstance().getService(PrebidService.class);
        // Without a registered PrebidService, the result callback runs at once with null, so the
        // caller still gets one completion.
        if (prebidModule != null) {
            prebidModule.prebid(adUnitId, 6, width, height, paramsMap, new BidExtrasCallback(resultCallback));
        } else {
            resultCallback.onResult(null);
        }
    }
}
