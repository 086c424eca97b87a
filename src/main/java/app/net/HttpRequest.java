package app.net;

import java.util.HashMap;

/**
 * One HTTP call as the interceptors see it. timeout is the connect and read timeout, in
 * milliseconds, as HttpUrlConnectionClient reads it.
 */
public final class HttpRequest {
    public final String url;
    public final HttpMethod method;
    public final JsonRequestBody body;
    public final HashMap<String, Object> headers;
    /**
     * Not final, so it can be changed per request. 5000 means five seconds.
     */
    public int timeout = 5000;

    public HttpRequest(String url, HttpMethod method, JsonRequestBody body, HashMap<String, Object> headers) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.headers = headers;
    }
}
