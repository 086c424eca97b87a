package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.atomic.AtomicBoolean;

import executor.TaskExecutor;

/**
 * The advertising id, fetched in the background until a fetch succeeds and kept in preferences,
 * and the revenue of a paid event.
 */
public class GoogleAdIdUtils {
    private static final String PREFS = "google_ad_id";
    private static final String KEY = "ad_id";
    private static final AtomicBoolean fetching = new AtomicBoolean();

    /** The kept id, or "" until a fetch has succeeded. */
    public static String getGoogleAdIdFromCache(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        // compareAndSet allows one fetch in flight. Other calls return "" until it has stored an
        // id.
        if (id == null && fetching.compareAndSet(false, true)) {
            Context app = context.getApplicationContext();
            TaskExecutor.getInstance().execute(() -> {
                try {
                    // This call blocks and must not run on the main thread, so it runs on the
                    // background executor.
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(app);
                    // A null id is not stored, so a later call fetches again.
                    if (info.getId() != null) prefs.edit().putString(KEY, info.getId()).apply();
                } catch (Throwable t) {
                    Log.d("GoogleAdIdUtils", "advertising id unavailable: " + t);
                } finally {
                    // after a failure a later call fetches again
                    fetching.set(false);
                }
            });
        }
        // The call that starts a fetch still returns "", even if that fetch later succeeds.
        return id == null ? "" : id;
    }

    /** The paid event's value in micros of its currency. */
    public static long GetRevenue(AdValue adValue) {
        // For example, 1,500,000 micros is 1.5 units of the currency.
        return adValue.getValueMicros();
    }
}
