package app.net;

import java.util.HashMap;

/**
 * One HTTP call as the interceptors see it. timeout is the connect and read timeout, in
 * milliseconds, as HttpUrlConnectionClient reads it.
 */
public final class HttpRequest {
    public final String url;
    public final HttpMethod config;
    public final JsonRequestBody body;
    public final HashMap headers;
    public int timeout = 5000;

    public HttpRequest(String url, HttpMethod config, JsonRequestBody body, HashMap headers) {
        this.url = url;
        this.config = config;
        this.body = body;
        this.headers = headers;
    }
}
