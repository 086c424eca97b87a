/*
 * Returns one identifier string by key, taking it either from a map that OuidProvider builds after
 * prerequisite checks or from FallbackIdHelper's map, depending on the static useInternal flag.
 * The static flags are shared state that callers outside this class must set before any lookup. A
 * failed check or an absent key gives an empty string, never null.
 */
package deviceid;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import idcore.FallbackIdHelper;
import idcore.IdConfig;

import java.util.HashMap;
import java.util.List;

public class IdHelper {

    public static boolean sdkReady;
    public static boolean idEnabled;
    public static boolean useInternal;

    public static String getIdValue(Context context, int key, String idKey) {
        HashMap<String, String> cache;
        if (useInternal) {
            // On the internal path, any failed prerequisite ends the lookup with "" before any
            // identifiers are requested.
            if (!checkPrerequisites()) {
                return "";
            }
            cache = loadIdMap(context, key);
        } else {
            cache = FallbackIdHelper.getIdMap(context, key);
        }
        // A key missing from the map returns "" instead of null.
        return cache.get(idKey) != null ? cache.get(idKey) : "";
    }

    public static HashMap<String, String> loadIdMap(Context context, int key) {
        int code = IdConfig.validate(key);
        // Any code other than CODE_VALID aborts with a RuntimeException whose message is the numeric
        // code.
        if (code != IdConfig.CODE_VALID) {
            throw new RuntimeException(code + "");
        } else {
            List<String> ids = IdConfig.getKeys(key);
            // The application context is passed on when available; otherwise the given context,
            // possibly null, is used unchanged.
            if (context != null) {
                Context appContext = context.getApplicationContext();
                if (appContext != null) {
                    context = appContext;
                }
            }
            return OuidProvider.getInstance()
                    .getIds(context, ids);
        }
    }

    public static boolean checkPrerequisites() {
        if (!sdkReady) {
            Log.e("IDHelper", "1001");
            return false;
        } else if (!idEnabled) {
            Log.e("IDHelper", "1002");
            return false;
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e("IDHelper", "1003");
            return false;
        }
        return true;
    }

    public static boolean isIdSupported() {
        if (useInternal) {
            if (!sdkReady) {
                Log.e("IDHelper", "1001");
            }
            // A missing SDK only logs; the result still reflects idEnabled alone.
            return idEnabled;
        } else {
            if (!FallbackIdHelper.initialized) {
                Log.e("IDHelper", "1001");
            }
            return FallbackIdHelper.primarySupported || FallbackIdHelper.secondarySupported;
        }
    }
}
