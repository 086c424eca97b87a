/*
 * Parses a bid server response string into a list of bids and an optional extension map, recording
 * a parse failure in a flag instead of throwing. Callers check parseFailed and then ask getTopBid
 * for the bid with the highest cpm.
 */
package com.tellevo.ads.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.log.AdLogger;

public final class AdResponse {

    public final ArrayList<Bid> bids;
    @Nullable
    public BidExt ext;
    public boolean parseFailed = false;

    public AdResponse(@NonNull String rawData) {
        bids = new ArrayList<>();

        try {
            JSONObject data = new JSONObject(rawData);
            // A missing or non-array "bids" key leaves bids empty without marking a failure.
            JSONArray bidsJson = data.optJSONArray("bids");
            if (bidsJson != null) {
                Bid bid;
                for (int i = 0, len = bidsJson.length(); i < len; i++) {
                    // Entries that are not objects, or for which Bid.parse returns null, are
                    // skipped.
                    bid = Bid.parse(bidsJson.optJSONObject(i));
                    if (bid != null) {
                        bids.add(bid);
                    }
                }
            }

            // Get Bid Ext
            if (data.has("ext")) {
                ext = new BidExt();
                // This local shadows the field; an "ext" key whose value is not an object still
                // leaves an empty BidExt in the field.
                JSONObject ext = data.optJSONObject("ext");
                if (ext != null) {
                    Iterator<String> iterator = ext.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        this.ext.map.put(key, ext.opt(key));
                    }
                }
            }
        } catch (JSONException e) {
            // The opt calls above never throw JSONException, so this catches only input text that
            // is not a JSON object.
            parseFailed = true;
            AdLogger.warn("AdResponse", "Failed to parse JSON String: " + e.getMessage());
        }
    }

    @Nullable
    public Bid getTopBid() {
        if (bids.isEmpty()) {
            return null;
        }

        // get top bid ad
        Bid topBid = bids.get(0);
        for (int i = 1; i < bids.size(); i++) {
            // Strict greater-than keeps the earliest bid on a tie; for example, cpms 1.5, 2.0, 2.0
            // return the second bid.
            if (bids.get(i).cpm > topBid.cpm) {
                topBid = bids.get(i);
            }
        }

        return topBid;
    }
}
