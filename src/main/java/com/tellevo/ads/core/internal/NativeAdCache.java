/*
 * Holds raw ad responses under generated ids, each dropped by a delayed invalidate. cacheAd stores
 * the response, records its timeout and schedules the removal through TaskExecutor.postDelayed.
 * The listeners map, filled by the native adapter under the same id, lets an expiry also clear the
 * cachedAd of the ad built from that entry.
 */
package com.tellevo.ads.core.internal;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import executor.TaskExecutor;

import ads.log.AdLogger;

import utils.StringUtils;

public final class NativeAdCache {

  public static final NativeAdCache instance = new NativeAdCache();

  public final HashMap<String, String> admById = new HashMap<>();
  public final HashMap<String, Long> timeouts = new HashMap<>();
  public final HashMap<String, CacheTimeoutListener> listeners = new HashMap<>();

  /**
   * Returns null for a null or empty response; otherwise returns an id of the form wgt_ followed
   * by a random UUID.
   */
  public String cacheAd(String adm) {
    if (StringUtils.isNotEmpty(adm)) {
      String id = "wgt_" + UUID.randomUUID().toString();
      admById.put(id, adm);
      AdLogger.debug("cache", "native save id: " + id);

      // 30 s applies unless the response holds a positive expiry
      long timeoutTime = 30 * 1000;
      try {
        // A response that is not a JSON object keeps the 30 s default, and so does one without
        // expiry, because optLong returns 0 for a missing key.
        long expiry = new JSONObject(adm).optLong("expiry");
        if (expiry > 0) {
          // expiry is in seconds: expiry 60 gives a 60000 ms timeout.
          timeoutTime = expiry * 1000;
        }
      } catch (JSONException ignored) {

      }

      AdLogger.debug("cache", "native id: %s, get timeoutTime: %d", id, timeoutTime);
      timeouts.put(id, timeoutTime);

      TaskExecutor.getInstance().postDelayed(() -> invalidate(id), timeouts.containsKey(id) ? timeouts.get(id) : 30 * 1000);
      return id;
    }
    return null;
  }

  /**
   * Runs when the delay ends. Removing an entry that the adapter has already taken out is
   * harmless, and the ad's cachedAd is cleared only when its sourceAd is set.
   */
  public void invalidate(String id) {
    if (listeners.containsKey(id)) {
      CacheTimeoutListener listener = listeners.remove(id);
      if (listener != null) {
        AdLogger.debug("cache", "native id: %s, timeout listener was called", id);
        AdLogger.debug("NativeAd", "onCacheExpired");
        if (listener.ad.sourceAd != null) {
          listener.ad.cachedAd = null;
        }
      }
    }
    admById.remove(id);
  }
}
