/*
 * Holds one HTTP response's status, headers and text body. isSuccessful accepts statuses 200
 * through 299, so 204 succeeds and 304 does not.
 */
package app.net;

import java.util.List;
import java.util.Map;

public final class HttpResponse {
    public final int statusCode;
    public final Map<String, List<String>> headers;
    public final String body;

    public HttpResponse(int statusCode, Map<String, List<String>> headers, String body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }
}
