/*
 * Holds privacy and ad settings behind one process-wide instance in two layers: a static in-memory
 * Bundle and a preferences file reached through SharedPrefs. Setters for the privacy flags,
 * personalization and content rating write both layers, while the Android ID and user agent go
 * only to preferences. Getters read the Bundle first and fall back to preferences, and the has
 * methods look only at preferences. When preferences cannot be opened, writes are dropped, boolean
 * reads give true and string reads give an empty string.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ads.log.AdLogger;

public class PrivacyStore {
  // Values set during this process take precedence over stored preferences
  public static final Bundle memoryBundle = new Bundle();
  /**
   * This is static, so each construction replaces it for every instance; it stays null when
   * opening preferences fails.
   */
  public static SharedPrefs prefs;
  public static PrivacyStore instance;

  public PrivacyStore(Context context) {
    try {
      prefs = SharedPrefs.getInstance(context, "wgt_preferences", Context.MODE_PRIVATE);
    } catch (Exception e) {
      AdLogger.error("Cannot access to SharedPreferences: %s", e.getMessage());
      prefs = null;
    }
  }

  /**
   * The first caller's context decides which preferences are opened; contexts passed on later
   * calls are ignored.
   */
  synchronized public static PrivacyStore getInstance(Context context) {
    if (instance == null) {
      instance = new PrivacyStore(context);
    }
    return instance;
  }

  synchronized public @NonNull String getAndroidId() {
    return getStringPref("android_id");
  }

  synchronized public @NonNull String getMaxContentRating() {
    return memoryBundle.containsKey("ad_max_content_rating") ? memoryBundle.getString("ad_max_content_rating", "") : getStringPref("ad_max_content_rating");
  }

  synchronized public boolean isAdPersonalized() {
    // A value set in this process wins even before the asynchronous preference write lands. For
    // example, after setAdPersonalized(false) this returns false, while in a fresh process with
    // nothing stored it returns true.
    return memoryBundle.containsKey("ad_personalized") ? memoryBundle.getBoolean("ad_personalized", true) : getBooleanPref("ad_personalized");
  }

  synchronized public boolean isPrivacyCcpa() {
    return memoryBundle.containsKey("privacy_ccpa") ? memoryBundle.getBoolean("privacy_ccpa", true) : getBooleanPref("privacy_ccpa");
  }

  synchronized public boolean isPrivacyCoppa() {
    return memoryBundle.containsKey("privacy_coppa") ? memoryBundle.getBoolean("privacy_coppa", true) : getBooleanPref("privacy_coppa");
  }

  synchronized public boolean isPrivacyGdpr() {
    return memoryBundle.containsKey("privacy_gdpr") ? memoryBundle.getBoolean("privacy_gdpr", true) : getBooleanPref("privacy_gdpr");
  }

  synchronized public @NonNull String getUserAgent() {
    return getStringPref("user_agent");
  }

  /**
   * Reports only whether the key is stored in preferences, so a value held only in the Bundle does
   * not count.
   */
  synchronized public boolean hasAdPersonalized() {
    return hasPref("ad_personalized");
  }

  synchronized public boolean hasPrivacyCcpa() {
    return hasPref("privacy_ccpa");
  }

  synchronized public boolean hasPrivacyCoppa() {
    return hasPref("privacy_coppa");
  }

  synchronized public boolean hasPrivacyGdpr() {
    return hasPref("privacy_gdpr");
  }

  synchronized public void setAdPersonalized(boolean personalized) {
    memoryBundle.putBoolean("ad_personalized", personalized);
    // Writes with immediate set to false, so the file is updated asynchronously through apply.
    putBooleanPref("ad_personalized", personalized);
  }

  synchronized public void setAndroidId(@NonNull String androidId) {
    putStringPref("android_id", androidId);
  }

  synchronized public void setMaxContentRating(@NonNull String contentRating) {
    memoryBundle.putString("ad_max_content_rating", contentRating);
    putStringPref("ad_max_content_rating", contentRating);
  }

  synchronized public void setPrivacyCcpa(boolean ccpa) {
    memoryBundle.putBoolean("privacy_ccpa", ccpa);
    putBooleanPref("privacy_ccpa", ccpa);
  }

  synchronized public void setPrivacyCoppa(boolean coppa) {
    memoryBundle.putBoolean("privacy_coppa", coppa);
    putBooleanPref("privacy_coppa", coppa);
  }

  synchronized public void setPrivacyGdpr(boolean gdpr) {
    memoryBundle.putBoolean("privacy_gdpr", gdpr);
    putBooleanPref("privacy_gdpr", gdpr);
  }

  synchronized public void setUserAgent(@NonNull String userAgent) {
    putStringPref("user_agent", userAgent);
  }

  public final synchronized void putStringPref(String key, String value) {
    if (prefs != null) {
      prefs.putString(key, value, false);
    }
  }

  public final synchronized void putBooleanPref(String key, boolean value) {
    if (prefs != null) {
      prefs.putBoolean(key, value, false);
    }
  }

  public final synchronized boolean hasPref(String key) {
    return prefs != null && prefs.contains(key);
  }

  public final synchronized boolean getBooleanPref(String key) {
    // A missing key and missing preferences both read as true.
    return prefs == null || prefs.getBoolean(key, true);
  }

  public final synchronized String getStringPref(String key) {
    return prefs != null ? prefs.getString(key, "") : "";
  }
}
