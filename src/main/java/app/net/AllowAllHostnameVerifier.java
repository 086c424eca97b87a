package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Despite its name, it defers to the platform default hostname verifier for every host.
 */
public final class AllowAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Delegates to the platform's standard hostname check.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
