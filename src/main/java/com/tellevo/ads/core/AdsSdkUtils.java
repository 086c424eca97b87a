/*
 * Static helpers for an Android ad SDK: reading a manifest meta-data value as text, checking debug
 * system properties to decide logging modes, and starting an activity from any context. Both
 * logging checks go through readSystemProperty, which runs the getprop command and returns its
 * first output line, or an empty string when there is none or the command fails. Callers can
 * therefore compare results without null checks. The methods share no state.
 */
package com.tellevo.ads.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import ads.log.AdLogger;

public class AdsSdkUtils {

    /**
     * Obtain a meta-data value from the application manifest.
     *
     * @param context configuration context
     * @param key     meta-data key
     * @return meta-data value as string, or an empty string if absent
     */
    public static String getMetaDataInApp(@NonNull final Context context,
                                          @NonNull String key) {
        PackageManager pm = context.getPackageManager();
        String appPackageName = context.getPackageName();
        try {
            ApplicationInfo info = pm.getApplicationInfo(appPackageName, PackageManager.GET_META_DATA);
            // A manifest with no meta-data block leaves metaData null.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            if (value != null) {
                // String.valueOf turns non-string meta-data such as numbers or booleans into text,
                // so an integer 5 becomes "5".
                return String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AdLogger.error("Load App Id Has Error: " + e.getMessage());
        }
        // Reached when the key is absent or the package lookup fails, so callers get "" rather
        // than null.
        return "";
    }

    /*
    System properties read via getprop, e.g. set with:
    adb shell setprop debug.wgt.sdk.info DEBUG
    adb shell setprop debug.wgt.sdk DEBUG
     */
    private static final String WGT_SDK_INFO_PROP_KEY = "debug.wgt.sdk.info";
    private static final String WGT_SDK_PROP_KEY = "debug.wgt.sdk";

    public static boolean readInfoLoggingEnabled(String key) {
        String mode = readSystemProperty(WGT_SDK_INFO_PROP_KEY);

        // The comparison ignores case, so a property set to "debug" matches a key of "DEBUG". An
        // unset property reads as "" and never matches a non-empty key.
        return mode.equalsIgnoreCase(key);
    }

    public static boolean readVerboseLoggingEnabled() {
        String mode = readSystemProperty(WGT_SDK_PROP_KEY);

        return mode.equalsIgnoreCase("DEBUG");
    }

    public static void startActivity(@Nullable Context context, @Nullable Intent intent) {
        if (context == null || intent == null) {
            AdLogger.warn("Can't start activity!");
            return;
        }

        if (!(context instanceof Activity)) {
            AdLogger.warn("Context is not Activity type. Intent flag FLAG_ACTIVITY_NEW_TASK added.");
            // Android requires this flag to start an activity from a non-Activity context; without
            // it, startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public static String readSystemProperty(String name) {
        BufferedReader reader = null;
        Process process = null;
        String line;
        try {
            process = Runtime.getRuntime().exec("getprop ".concat(name));
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Only the first line of the command's output is used.
            return (line = reader.readLine()) != null ? line : "";
        } catch (final IOException e) {
            return "";
        } finally {
            // The reader is closed and the process destroyed whether the read succeeded or failed,
            // so no child process is left running.
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException e) {
                    // ignored
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }
}
