/*
 * Breaks a URL string into scheme, host, port, path segments and query parameters using
 * java.net.URI.
 */
package app.net;

import java.net.URI;
import java.util.ArrayList;

public final class UrlParts {
    public final String scheme;
    public final String host;
    public final int port;
    public final ArrayList<String> pathSegments;
    public final RequestParams queryParams;

    public UrlParts(String url) {
        // URI.create throws IllegalArgumentException for invalid syntax.
        URI uri = URI.create(url);
        this.scheme = uri.getScheme();
        this.host = uri.getHost();
        int port = uri.getPort();
        // getPort returns -1 when no port is given, so a missing port becomes 80, which
        // UrlBuilder.toString then leaves out.
        this.port = port > 0 ? port : 80;
        // Raw forms are used, so percent-escapes stay as written.
        this.pathSegments = UrlBuilder.splitPath(uri.getRawPath());
        this.queryParams = UrlBuilder.parseQuery(uri.getRawQuery());
    }
}
