package idcore;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import deviceid.OuidProvider;

/**
 * The default path of IdHelper: no prerequisites, and an invalid key gives no ids. The device id
 * (Settings.Secure.ANDROID_ID) is the primary source, the id kept in preferences the secondary.
 */
public final class FallbackIdHelper {
    public static boolean initialized;
    public static boolean primarySupported;
    public static boolean secondarySupported;

    public static HashMap<String, String> getIdMap(Context context, int key) {
        // An invalid key returns an empty map without reading ids or touching the flags.
        if (IdConfig.validate(key) != IdConfig.CODE_VALID) {
            return new HashMap<>();
        }
        HashMap<String, String> ids = OuidProvider.getInstance()
                .getIds(context.getApplicationContext(), new ArrayList<>(IdConfig.getKeys(key)));
        // An absent or empty id counts as unsupported.
        primarySupported = !ids.getOrDefault("DUID", "").isEmpty();
        secondarySupported = !ids.getOrDefault("GUID", "").isEmpty();
        // Set only after a valid key has been looked up.
        initialized = true;
        return ids;
    }
}
