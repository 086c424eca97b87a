/*
 * Wraps SharedPreferences and caches one wrapper per file name in a static map, so repeated
 * getInstance calls for a name share one object. Reads pass straight through, and writes choose
 * between a blocking commit and an asynchronous apply.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

public class SharedPrefs {
  @SuppressLint("StaticFieldLeak")
  public static final ConcurrentHashMap<String, SharedPrefs> instances = new ConcurrentHashMap<>();

  public final SharedPreferences sharedPreferences;

  public SharedPrefs(Context context, String name, int mode) {
    this.sharedPreferences = context.getSharedPreferences(name, mode);
  }

  public boolean contains(@NonNull String key) {
    return sharedPreferences.contains(key);
  }

  public boolean getBoolean(@NonNull String key, boolean defValue) {
    return sharedPreferences.getBoolean(key, defValue);
  }

  public String getString(@NonNull String key, String defValue) {
    return sharedPreferences.getString(key, defValue);
  }

  public static SharedPrefs getInstance(Context context, String name, int mode) {
    // A null, empty or whitespace-only name such as "  " falls back to the shared spUtils file.
    if (isBlank(name)) {
      name = "spUtils";
    }

    // The lock-free read serves the common case. The second read inside the lock stops two threads
    // that both missed from creating two wrappers for one name.
    SharedPrefs instance = instances.get(name);

    // double-check locking
    if (instance == null) {
      synchronized (SharedPrefs.class) {
        instance = instances.get(name);
        if (instance == null) {
          instance = new SharedPrefs(context.getApplicationContext(), name, mode);
          instances.put(name, instance);
        }
      }
    }

    return instance;
  }

  // True for null or whitespace-only names
  private static boolean isBlank(String name) {
    if (name == null) {
      return true;
    }
    for (int i = 0; i < name.length(); i++) {
      if (!Character.isWhitespace(name.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  @SuppressLint({"ApplySharedPref"})
  public void putString(@NonNull String key, String value, boolean immediate) {
    // commit writes to disk before returning, while apply updates memory now and writes in the
    // background.
    if (immediate) {
      sharedPreferences.edit().putString(key, value).commit();
    } else {
      sharedPreferences.edit().putString(key, value).apply();
    }
  }

  @SuppressLint({"ApplySharedPref"})
  public void putBoolean(@NonNull String key, boolean value, boolean immediate) {
    if (immediate) {
      sharedPreferences.edit().putBoolean(key, value).commit();
    } else {
      sharedPreferences.edit().putBoolean(key, value).apply();
    }
  }
}
