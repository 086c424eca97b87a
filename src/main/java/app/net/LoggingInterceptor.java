package app.net;

import android.text.TextUtils;

import ads.log.AdLogger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Logs the request, then passes it on unchanged, then logs the response or failure. The response
 * is returned as received.
 */
public final class LoggingInterceptor implements Interceptor {
    @Override
    public final HttpResponse intercept(InterceptorChain chain) throws IOException {
        HttpRequest request = chain.request;
        StringBuilder requestBuilder = new StringBuilder();
        requestBuilder.append("--> ")
                .append(request.config.name())
                .append(" ")
                .append(request.url);

        if (request.config == HttpMethod.POST) {
            requestBuilder.append(" (")
                    .append(request.body.contentLength())
                    .append("-byte body)");
        }

        AdLogger.infoWithTag("HTTP", requestBuilder.toString());
        if (request.config == HttpMethod.GET) {
            StringBuilder endBuilder = new StringBuilder();
            AdLogger.infoWithTag("HTTP", endBuilder.append("--> END ").append(request.config.name()).toString());
        } else {
            // Non-GET bodies are logged in full as JSON text.
            AdLogger.infoWithTag("HTTP", request.body.json);
            StringBuilder endBuilder = new StringBuilder();
            AdLogger.infoWithTag("HTTP", endBuilder.append("--> END ").append(request.config.name()).toString());
        }

        // The timing wraps chain.proceed, so it includes every later interceptor and the network
        // call.
        long startTime = System.nanoTime();

        HttpResponse response;
        try {
            response = chain.proceed(request);
        } catch (Exception exception) {
            StringBuilder failureBuilder = new StringBuilder();
            AdLogger.infoWithTag("HTTP", failureBuilder.append("<-- HTTP FAILED: ").append(exception).toString());
            throw exception;
        }

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
        String responseBody = response.body;
        StringBuilder responseBuilder = new StringBuilder();
        responseBuilder.append("<-- ")
                .append(response.statusCode)
                .append(" ")
                .append(request.url)
                .append(" (")
                .append(tookMs)
                .append("ms, ")
                .append((long) responseBody.length())
                .append("-byte body)");

        AdLogger.infoWithTag("HTTP", responseBuilder.toString());

        // An empty body prints only the end marker.
        if (TextUtils.isEmpty(responseBody)) {
            AdLogger.infoWithTag("HTTP", "<-- END HTTP");
        } else {
            AdLogger.infoWithTag("HTTP", responseBody);
            StringBuilder endBuilder = new StringBuilder();
            AdLogger.infoWithTag("HTTP", endBuilder.append("<-- END HTTP (").append(responseBody.length()).append("-byte body)").toString());
        }

        return response;
    }
}
