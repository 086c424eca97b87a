/*
 * Reads the active network from ConnectivityManager to tell whether a connection exists and what
 * kind it is, and registers a listener for default network changes. Both readers go through
 * activeNetwork, so a missing ConnectivityManager counts as no network.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import ads.listener.ConnectivityCallbacks;
import ads.log.AdLogger;

/**
 * Network state from the system's ConnectivityManager.
 */
public final class NetworkUtils {

    /**
     * The code is the bid request's connection type.
     */
    public enum NetworkType {
        /**
         * NETWORK_NO (-1) means there is no connected network. NETWORK_UNKNOWN (0) means a
         * connection whose type is not listed here.
         */
        NETWORK_NO(-1),
        NETWORK_UNKNOWN(0),
        NETWORK_ETHERNET(1),
        NETWORK_WIFI(2),
        NETWORK_MOBILE(3);

        public final int code;

        NetworkType(int code) {
            this.code = code;
        }
    }

    public static boolean isNetworkAvailable(@NonNull Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    @NonNull
    public static NetworkType detectNetworkType(@NonNull Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is present but not connected also gives NETWORK_NO. A connected Wi-Fi
        // network gives NETWORK_WIFI, code 2. Any other type, such as Bluetooth, gives
        // NETWORK_UNKNOWN, code 0.
        if (info == null || !info.isConnected()) return NetworkType.NETWORK_NO;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    public static void addConnectionListener(@NonNull Context context,
                                             @NonNull ConnectivityCallbacks.ConnectionListener listener) {
        // A RuntimeException from registering, for example a SecurityException when network-state
        // permission is missing, is logged rather than thrown, and the listener then gets no
        // callbacks.
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            manager.registerDefaultNetworkCallback(new ConnectivityCallbacks(context, listener));
        } catch (RuntimeException e) {
            AdLogger.error("register network callback failed: %s", e.getMessage());
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
