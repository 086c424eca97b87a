/*
 * Wraps one call of the shared HttpClientBase helper behind a small builder. The static factories
 * create the builder, and path, header and body fill its fields. execute then turns those fields
 * into an HttpRequest and runs it. A malformed url fails at once on the calling thread. Otherwise
 * a 2xx body is a success and a non-2xx status is an error, and the JSON variant parses the body
 * on top of that.
 */
package ads.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import app.net.HttpClientBase;
import app.net.HttpMethod;
import app.net.HttpRequest;
import app.net.HttpResponse;
import app.net.JsonRequestBody;
import app.net.UrlBuilder;
import app.net.UrlParts;

/**
 * Builds one request: baseUrl(..).path(..) or url(..), headers, and a JSON body that makes it a
 * POST. execute runs it on the shared worker; the callback hears on that worker.
 */
public final class HttpClient extends HttpClientBase {
    private final String baseUrl;
    private String path = "";
    private final HashMap<String, Object> headers = new HashMap<>();
    /**
     * Stays null until body is called. Null means GET; any value set through body, even an empty
     * one, means POST.
     */
    private String body;

    private HttpClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static HttpClient baseUrl(@NonNull String baseUrl) {
        return new HttpClient(baseUrl);
    }

    /**
     * The same as baseUrl; if path is never called, execute requests this url unchanged.
     */
    public static HttpClient url(@NonNull String url) {
        return new HttpClient(url);
    }

    public HttpClient path(@Nullable String path) {
        // Null becomes empty, which makes execute use the base url as given.
        this.path = path == null ? "" : path;
        return this;
    }

    /**
     * A null value leaves the header out.
     */
    public HttpClient header(@NonNull String name, @Nullable String value) {
        if (value != null) headers.put(name, value);
        return this;
    }

    public HttpClient body(@Nullable String json) {
        // A null json still becomes an empty body, so calling body(null) still makes the request a
        // POST.
        this.body = json == null ? "" : json;
        return this;
    }

    /**
     * Parses the text body into a JSONObject. A body that is not a JSON object goes to onError
     * instead, so onSuccess only ever sees parsed JSON.
     */
    public void execute(@NonNull JsonCallback callback) {
        execute(new StringCallback() {
            @Override
            public void onError(@NonNull String errorMsg) {
                callback.onError(errorMsg);
            }

            @Override
            public void onSuccess(@NonNull String resp) {
                try {
                    callback.onSuccess(new JSONObject(resp));
                } catch (JSONException e) {
                    callback.onError("Response is not JSON: " + e.getMessage());
                }
            }
        });
    }

    public void execute(@NonNull StringCallback callback) {
        final HttpRequest request;
        try {
            UrlParts parts = new UrlParts(baseUrl);
            // The path's segments are added after the segments already in the base url.
            parts.pathSegments.addAll(UrlBuilder.splitPath(path));
            // With no path added, the url is requested exactly as given, its encoding kept.
            request = new HttpRequest(path.isEmpty() ? baseUrl : new UrlBuilder(parts).toString(),
                    body == null ? HttpMethod.GET : HttpMethod.POST,
                    new JsonRequestBody(body), headers);
        } catch (IllegalArgumentException e) {
            // This is reached only when building the url throws IllegalArgumentException. The
            // error is reported on the calling thread, and nothing is queued.
            callback.onError("The url is malformed: " + baseUrl);
            return;
        }
        sharedHelper.executor.execute(() -> {
            try {
                HttpResponse response = sharedHelper.execute(request);
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body);
                } else {
                    // A non-2xx status fails with both the code and the body, for example "HTTP
                    // 404: " followed by the response text.
                    callback.onError("HTTP " + response.statusCode + ": " + response.body);
                }
            } catch (Exception e) {
                // String.valueOf keeps onError's argument non-null when the exception has no
                // message; it passes the text "null".
                callback.onError(String.valueOf(e.getMessage()));
            }
        });
    }
}
