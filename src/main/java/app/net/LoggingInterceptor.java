/*
 * Logs each request and its response under the HTTP tag, passes the request on unchanged and
 * returns the response it gets back.
 */
package app.net;

import android.text.TextUtils;

import ads.log.AdLogger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class LoggingInterceptor implements Interceptor {
    @Override
    public final HttpResponse intercept(InterceptorChain chain) throws IOException {
        HttpRequest request = chain.request;
        StringBuilder requestBuilder = new StringBuilder();
        requestBuilder.append("--> ")
                .append(request.method.name())
                .append(" ")
                .append(request.url);

        if (request.method == HttpMethod.POST) {
            requestBuilder.append(" (")
                    .append(request.body.contentLength())
                    .append("-byte body)");
        }

        AdLogger.infoWithTag("HTTP", requestBuilder.toString());
        // A GET has no body to show; any other method logs the raw JSON body before the END line.
        if (request.method == HttpMethod.GET) {
            AdLogger.infoWithTag("HTTP", "--> END " + request.method.name());
        } else {
            AdLogger.infoWithTag("HTTP", request.body.json);
            AdLogger.infoWithTag("HTTP", "--> END " + request.method.name());
        }

        // The clock starts after the request is logged, so tookMs covers only the later
        // interceptors and the network.
        long startTime = System.nanoTime();

        HttpResponse response;
        try {
            response = chain.proceed(request);
        } catch (Exception exception) {
            AdLogger.infoWithTag("HTTP", "<-- HTTP FAILED: " + exception);
            throw exception;
        }

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
        // The size reported below is String.length, a count of chars in the decoded body rather
        // than bytes on the wire.
        String responseBody = response.body;
        StringBuilder responseBuilder = new StringBuilder();
        responseBuilder.append("<-- ")
                .append(response.statusCode)
                .append(" ")
                .append(request.url)
                .append(" (")
                .append(tookMs)
                .append("ms, ")
                .append(responseBody.length())
                .append("-byte body)");

        AdLogger.infoWithTag("HTTP", responseBuilder.toString());

        // An empty body logs only the END line.
        if (TextUtils.isEmpty(responseBody)) {
            AdLogger.infoWithTag("HTTP", "<-- END HTTP");
        } else {
            AdLogger.infoWithTag("HTTP", responseBody);
            AdLogger.infoWithTag("HTTP", "<-- END HTTP (" + responseBody.length() + "-byte body)");
        }

        return response;
    }
}
