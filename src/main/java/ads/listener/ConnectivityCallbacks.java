/*
 * Turns the system's availability and loss callbacks into connect and disconnect events for a
 * single listener. On each connect, the current network type is read through the stored context.
 */
package ads.listener;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import utils.NetworkUtils;

/**
 * Passes the system's network callbacks on to a connection listener.
 */
public class ConnectivityCallbacks extends ConnectivityManager.NetworkCallback {

    public interface ConnectionListener {
        void onConnected(@NonNull NetworkUtils.NetworkType network);

        void onDisconnected();
    }

    private final Context context;
    private final ConnectionListener listener;

    public ConnectivityCallbacks(@NonNull Context context, @NonNull ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        // The type comes from NetworkUtils at callback time, using the context, not from the
        // Network argument.
        listener.onConnected(NetworkUtils.detectNetworkType(context));
    }

    @Override
    public void onLost(@NonNull Network network) {
        // The listener gets no detail about the lost network; the Network argument is not passed
        // on.
        listener.onDisconnected();
    }
}
