package com.tellevo.ads.core.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import ads.log.AdLogger;

import ads.api.Network;
import ads.api.PrebidService;

/**
 * Turns an ad server bid response into custom targeting on the GMA request plus the top bid's JSON
 * for the callback.
 */
public final class AdManagerBidCallback implements Network.Callback<JSONObject> {

    @NonNull
    public final PrebidService.Callback callback;
    public final AdManagerAdRequest request;

    public AdManagerBidCallback(@NonNull PrebidService.Callback callback, AdManagerAdRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void onFailed(@NonNull String rawData) {
        AdLogger.verbose("AdServer", "onFailed: " + rawData);
        // Failure, parse error and no bid all report null, so the callback cannot tell them apart.
        callback.onResult(null);
    }

    @Override
    public final void onSuccess(@NonNull JSONObject rawData) {
        AdLogger.verbose("AdServer", "onSuccess: " + rawData);

        // parse AdServer response
        AdResponse response = new AdResponse(rawData.toString());
        if (response.parseFailed) {
            callback.onResult(null);
        } else {
            Bid topBid = response.getTopBid();
            if (topBid != null) {
                // set targeting
                setTargeting(request, topBid.targetingMap);
                callback.onResult(topBid.source);
            } else {
                callback.onResult(null);
            }
        }
    }


    // Set Targeting
    private void setTargeting(AdManagerAdRequest request, Map<String, String> targeting) {
        // A null request or null targeting map is skipped silently while the top bid's JSON is
        // still passed on.
        if (request != null && targeting != null) {
            Set<Map.Entry<String, String>> entrySet = targeting.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                // Existing custom targeting keys with the same name are overwritten by the bid's
                // values.
                request.getCustomTargeting().putString(entry.getKey(), entry.getValue());
            }
            AdLogger.info("AdManager CustomTargeting(): %s", request.getCustomTargeting());
        }
    }

}
