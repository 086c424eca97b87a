package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Defers to the platform default hostname verifier for every host.
 */
public final class PlatformHostnameVerifier implements HostnameVerifier {
    /**
     * The default is looked up on each call, so a default set later through HttpsURLConnection is
     * the one used.
     */
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Delegates to the platform's standard hostname check.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
