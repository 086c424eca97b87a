/*
 * Gates writes to android.util.Log behind three process-wide flags set through the static setters.
 * Each level has plain, tagged and alias variants, and all of them end in one check. Tagged lines
 * use the tag AdsSdk-<tag>. Messages are built with String.format in Locale.US, and the raw format
 * text is used when formatting fails.
 */
package ads.log;

import android.util.Log;

import java.util.Locale;

/**
 * The SDK's logger. Debug, info, warning and error lines are written while logging is enabled;
 * verbose lines also need verbose mode, and the SDK's own status lines (print) show when either
 * logging or info mode is on.
 */
public final class AdLogger {

    private static final String TAG = "AdsSdk";

    /**
     * These are volatile so a flag set on one thread is seen by logging calls on others. All three
     * start false, so nothing is logged until a setter turns one on.
     */
    private static volatile boolean enabled;
    private static volatile boolean verbose;
    private static volatile boolean info;

    private AdLogger() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void setVerbose(boolean value) {
        verbose = value;
    }

    public static void setInfo(boolean value) {
        info = value;
    }

    public static void print(String format, Object... args) {
        // Only print also honors info mode, so status lines can show while every other level stays
        // silent.
        if (enabled || info) Log.i(TAG, format(format, args));
    }

    public static void log(String message) {
        if (enabled) Log.d(TAG, message);
    }

    public static void verbose(String tag, String message) {
        // Both flags must be on, and the message is written as given, with no formatting.
        if (enabled && verbose) Log.v(TAG + "-" + tag, message);
    }

    public static void debug(String format, Object... args) {
        if (enabled) Log.d(TAG, format(format, args));
    }

    public static void debug(String tag, String format, Object... args) {
        debugWithTag(tag, format, args);
    }

    public static void debugWithTag(String tag, String format, Object... args) {
        if (enabled) Log.d(TAG + "-" + tag, format(format, args));
    }

    public static void info(String format, Object... args) {
        if (enabled) Log.i(TAG, format(format, args));
    }

    public static void info(String tag, String format, Object... args) {
        infoWithTag(tag, format, args);
    }

    public static void infoWithTag(String tag, String format, Object... args) {
        if (enabled) Log.i(TAG + "-" + tag, format(format, args));
    }

    public static void warn(String format, Object... args) {
        if (enabled) Log.w(TAG, format(format, args));
    }

    public static void warn(String tag, String format, Object... args) {
        warnWithTag(tag, format, args);
    }

    public static void warning(String tag, String format, Object... args) {
        warnWithTag(tag, format, args);
    }

    public static void warnWithTag(String tag, String format, Object... args) {
        if (enabled) Log.w(TAG + "-" + tag, format(format, args));
    }

    public static void error(String format, Object... args) {
        if (enabled) Log.e(TAG, format(format, args));
    }

    public static void error(String tag, String format, Object... args) {
        errorWithTag(tag, format, args);
    }

    public static void errorWithTag(String tag, String format, Object... args) {
        if (enabled) Log.e(TAG + "-" + tag, format(format, args));
    }

    /**
     * Passes the message as the argument of "%s", so a percent sign inside it is printed as is
     * rather than read as a format.
     */
    public static void e(String tag, String message) {
        errorWithTag(tag, "%s", message);
    }

    private static String format(String format, Object... args) {
        // With no arguments the format is returned unchanged, so "100%" prints safely. A null
        // format becomes the text "null".
        if (format == null || args == null || args.length == 0) return String.valueOf(format);
        try {
            return String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }
}
