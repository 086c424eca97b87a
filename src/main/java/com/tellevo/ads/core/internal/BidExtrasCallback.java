/*
 * Handles a bid server reply by parsing it with AdResponse and passing the top bid's extension map
 * to the prebid callback. A failed request, unparseable text, an empty bid list or a top bid
 * without ext all yield null.
 */
package com.tellevo.ads.core.internal;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import ads.log.AdLogger;

import ads.api.Network;
import ads.api.PrebidService;

public final class BidExtrasCallback implements Network.Callback<JSONObject> {

    @NonNull
    public final PrebidService.Callback callback;

    public BidExtrasCallback(@NonNull PrebidService.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailed(@NonNull String rawData) {
        AdLogger.debug("AdServer", "onFailed: " + rawData);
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
            if (topBid != null && topBid.ext != null) {
                // The JSONObject(Map) constructor copies the entries, so later changes to the
                // bid's map don't reach the callback.
                callback.onResult(new JSONObject(topBid.ext.map));
            } else {
                callback.onResult(null);
            }
        }
    }
}
