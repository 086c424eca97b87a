/*
 * Turns one bid object from the server's JSON into a Bid. It keeps the source object and its text,
 * maps the server type to a local ad type, and reads the price and markup. It also copies the ext
 * and targeting objects key by key into maps.
 */
package com.tellevo.ads.core.internal;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class Bid
{
	public int adType;
	public double cpm;
	public JSONObject targeting;
	/**
	 * Created in the constructor, so it is never null for a Bid; parse fills it only when a
	 * targeting object is present.
	 */
	public final HashMap<String, String> targetingMap;
	public JSONObject source;
	public BidExt ext;
	public String adMarkup;
	public String json;

	public Bid() {
		targetingMap = new HashMap<>();
	}

	@Nullable
	public static Bid parse(@Nullable JSONObject json) {
		if (json == null) return null;

		Bid bid = new Bid();

		bid.source = json;
		bid.json = json.toString();
		// optInt gives 0 when "type" is missing or not a number, so such a bid falls to the
		// default branch and gets local type 8.
		int type = json.optInt("type");
		// Server types 6 and 7 map to swapped local types
		switch (type){
			case 1:
				bid.adType = 1;
				break;
			case 2:
				bid.adType = 2;
				break;
			case 3:
				bid.adType = 3;
				break;
			case 4:
				bid.adType = 4;
				break;
			case 5:
				bid.adType = 5;
				break;
			case 6:
				bid.adType = 7;
				break;
			case 7:
				bid.adType = 6;
				break;
			default:
				bid.adType = 8;
				break;
		}
		// A missing or non-numeric cpm becomes 0.
		bid.cpm = json.optDouble("cpm", 0);
		if (json.has("adm")){
			bid.adMarkup = json.optString("adm");
		}
		// ext is created whenever the key exists, even when its value is not an object; in that
		// case its map stays empty.
		if (json.has("ext")) {
			bid.ext = new BidExt();
			JSONObject ext = json.optJSONObject("ext");
			if (ext != null) {
				Iterator<String> extKeys = ext.keys();
				while (extKeys.hasNext()) {
					String key = extKeys.next();
					bid.ext.map.put(key, ext.opt(key));
				}
			}
		}

		bid.targeting = json.optJSONObject("targeting");
		if (bid.targeting != null) {
			HashMap<String, String> map = bid.targetingMap;
			if (map != null) {
				JSONObject targeting = bid.targeting;
				Iterator<String> keys = targeting.keys();
				while (keys.hasNext()){
					String key = keys.next();
					// optString stores every value as text, so a number 2 in the targeting object
					// is stored as "2".
					map.put(key, targeting.optString(key));
				}
			}
		}

		return bid;
	}
}
