package app.net;

import java.util.HashMap;

/**
 * One HTTP call as the interceptors see it. timeout is the connect timeout and retries the read
 * timeout, in milliseconds, as HttpUrlConnectionClient reads them; 0 lets the client choose.
 */
public final class HttpRequest {
    public final String url;
    public final HttpMethod config;
    public final JsonRequestBody body;
    public final HashMap headers;
    public int timeout = 5000;
    public int retries;

    public HttpRequest(String url, HttpMethod config, JsonRequestBody body, HashMap headers) {
        this.url = url;
        this.config = config;
        this.body = body;
        this.headers = headers;
    }
}
