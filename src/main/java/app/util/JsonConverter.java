/*
 * Copies the top-level entries of a JSONObject into a new HashMap, and returns an empty map for
 * null input.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.log.AdLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class JsonConverter {
  /**
   * Convert jsonObject to Map.
   * @param jsonObject object from json info
   * @return map map for json info
   */
  @NonNull
  public static Map<String, Object> jsonToMap(@Nullable JSONObject jsonObject) {
    Map<String, Object> map = new HashMap<>();
    if (jsonObject == null) {
      return map;
    }

    Iterator<String> keysItr = jsonObject.keys();
    try {
      while (keysItr.hasNext()) {
        String key = keysItr.next();
        // Values are stored as get returns them, so nested objects and arrays stay JSON types. On
        // any exception, the entries copied so far are returned.
        Object value = jsonObject.get(key);
        map.put(key, value);
      }
    } catch (Exception e) {
      AdLogger.warnWithTag("ConvertUtils", "jsonObject covert map has error: %s", e.getMessage());
    }

    return map;
  }
}
