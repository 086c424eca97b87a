package api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.net.HttpClientBase;
import app.net.HttpRequest;
import app.net.HttpResponse;
import app.net.HttpUrlConnectionClient;
import app.net.Interceptor;
import app.net.InterceptorChain;
import app.net.LoggingInterceptor;
import app.net.SingleThreadExecutor;

/**
 * Runs requests through the interceptor chain (logging, then the HttpURLConnection client, which
 * ends the chain) on one background worker. {@link HttpClientBase} holds the shared instance.
 */
public final class ApiHelper {
    /**
     * Order matters here. The HttpURLConnection client ends the chain, so any interceptor added
     * after it would never run.
     */
    public final List<Interceptor> interceptors = new ArrayList<>();
    public final SingleThreadExecutor executor = new SingleThreadExecutor();

    public ApiHelper() {
        interceptors.add(new LoggingInterceptor());
        interceptors.add(new HttpUrlConnectionClient());
    }

    public HttpResponse execute(HttpRequest request) throws IOException {
        // Each call starts a fresh chain at index 0, so every request passes through logging
        // first.
        return new InterceptorChain(interceptors, 0, request).proceed(request);
    }
}
