/*
 * Fills the id cache shared by every BaseIdProvider for two keys: DUID from
 * Settings.Secure.ANDROID_ID, and GUID from the "device_ids" preferences. An absent or empty GUID
 * is replaced by a random UUID, which is saved for later calls. getIds calls fetchIds only with
 * the keys that are missing or expired.
 */
package deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;
import java.util.UUID;

import idbase.BaseIdProvider;
import idcore.DevInfo;
import idcore.IdConfig;

/**
 * The ids any Android device gives: DUID is Settings.Secure.ANDROID_ID, GUID a random id made once
 * and kept in the app's preferences.
 */
public class DeviceIdProvider extends BaseIdProvider {

    public static final class Holder {
        public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();
    }

    @Override
    public void fetchIds(Context context, List<String> supportList, boolean isRisk) {
        for (String key : supportList) {
            String value = null;
            if ("DUID".equals(key)) {
                value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else if ("GUID".equals(key)) {
                SharedPreferences prefs = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE);
                value = prefs.getString("guid", null);
                if (TextUtils.isEmpty(value)) {
                    value = UUID.randomUUID().toString();
                    prefs.edit().putString("guid", value).apply();
                }
            }
            if (value != null) {
                // Any other key, and a null ANDROID_ID, leaves no entry in the cache. Each stored
                // value expires after IdConfig.getExpiry, which is seven days for DUID and GUID.
                cache.put(key, new DevInfo(value, System.currentTimeMillis() + IdConfig.getExpiry(key)));
            }
        }
    }
}
