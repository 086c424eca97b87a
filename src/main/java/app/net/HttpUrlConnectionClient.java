/*
 * Sends one HTTP request over HttpURLConnection as the last step of an interceptor chain and
 * returns the status, headers and body as an HttpResponse. intercept calls the other methods in a
 * fixed order. First, openConnection sets the method, streaming mode, timeouts and TLS. Next,
 * applyRequestHeaders copies the headers before connect, the body is written for POST, and
 * readResponse drains the reply. Every failure reaches the caller as an IOException wrapping the
 * specific exception, and the connection is disconnected on success and failure alike.
 */
package app.net;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import ssl.TlsSocketFactory;

/**
 * Never calls chain.proceed, so it has to sit last in the interceptor list.
 */
public final class HttpUrlConnectionClient implements Interceptor {
    /**
     * Only configures the connection; the caller still sets headers and calls connect. Any
     * exception thrown here becomes a RequestException whose message names the URL.
     */
    public static HttpURLConnection openConnection(HttpRequest request) throws RequestException {
        try {
            URL url = new URL(request.url);
            int connectTimeout = request.timeout;
            int readTimeout = request.timeout;
            HttpURLConnection httpUrlConnection = (HttpURLConnection)url.openConnection();
            httpUrlConnection.setInstanceFollowRedirects(true);
            httpUrlConnection.setRequestMethod(request.method.toString());
            if (request.method == HttpMethod.POST) {
                httpUrlConnection.setDoOutput(true);
                long bodySize = request.body.contentLength();
                // A length that fits an int uses fixed-length mode, which declares the exact size
                // and streams without buffering. A larger body switches to chunked mode with
                // 262144-byte (256 KiB) chunks.
                if (bodySize <= Integer.MAX_VALUE) {
                    httpUrlConnection.setFixedLengthStreamingMode(bodySize);
                } else {
                    httpUrlConnection.setChunkedStreamingMode(262144);
                }
            }

            // The connect timeout keeps 0, which HttpURLConnection treats as no limit, and any
            // positive value; only a negative value falls back to 5000 ms.
            if (connectTimeout >= 0) {
                httpUrlConnection.setConnectTimeout(connectTimeout);
            } else {
                httpUrlConnection.setConnectTimeout(5000);
            }

            // The read timeout instead replaces only 0 with 5000 ms, so a request timeout of 0
            // gives no connect limit but a 5-second read limit.
            if (readTimeout != 0) {
                httpUrlConnection.setReadTimeout(readTimeout);
            } else {
                httpUrlConnection.setReadTimeout(5000);
            }

            // Caching is off, so each call goes to the server.
            httpUrlConnection.setUseCaches(false);
            httpUrlConnection.setDoInput(true);
            // Both checks must hold; HTTPS connections then get the TlsSocketFactory and a
            // verifier that defers to the platform default.
            if ("https".equals(url.getProtocol()) && httpUrlConnection instanceof HttpsURLConnection) {
                ((HttpsURLConnection)httpUrlConnection).setSSLSocketFactory(new TlsSocketFactory());
                ((HttpsURLConnection)httpUrlConnection).setHostnameVerifier(new PlatformHostnameVerifier());
            }

            return httpUrlConnection;
        } catch (MalformedURLException e) {
            throw new RequestException(String.format("The url is malformed: %1$s.", request.url), e);
        } catch (UnknownHostException e) {
            throw new RequestException(String.format("Hostname can not be resolved: %1$s.", request.url), e);
        } catch (SocketTimeoutException e) {
            throw new RequestException(String.format("Connect time out: %1$s.", request.url), e);
        } catch (Exception e) {
            throw new RequestException(String.format("An unknown exception: %1$s.", request.url), e);
        }
    }

    /**
     * Reads the whole reply into memory and decodes it as UTF-8 whatever charset the headers
     * declare; a null stream yields an empty body. Only IOExceptions are wrapped, as
     * ResponseReadException.
     */
    public static HttpResponse readResponse(HttpURLConnection httpUrlConnection) throws ResponseReadException {
        try {
            int responseCode = httpUrlConnection.getResponseCode();
            Map<String, List<String>> headers = httpUrlConnection.getHeaderFields();
            InputStream inputStream;
            // Codes from 400 up read the error stream, because getInputStream throws for them, so
            // error bodies are returned instead of thrown; an error with no body has no stream.
            if (responseCode < 400) {
                inputStream = httpUrlConnection.getInputStream();
            } else {
                inputStream = httpUrlConnection.getErrorStream();
            }

            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];

            int len;
            while(inputStream != null && (len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }

            try {
                byteBuffer.close();
            } catch (Exception ignored) {
            }

            String responseBody = new String(byteBuffer.toByteArray(), StandardCharsets.UTF_8);
            return new HttpResponse(responseCode, headers, responseBody);
        } catch (IOException exception) {
            throw new ResponseReadException(exception);
        }
    }

    /**
     * Writes into request.headers itself, so the request's own map gains Content-Type and, for a
     * POST with a body, Content-Length; calling it again overwrites the same keys. A null body
     * throws NullPointerException even for GET. Each value is sent as its String.valueOf text, so
     * a length of 42L becomes "42".
     */
    public static void applyRequestHeaders(HttpURLConnection connection, HttpRequest request) {
        HttpMethod method = request.method;
        HashMap<String, Object> headers = request.headers;
        JsonRequestBody body = request.body;
        Objects.requireNonNull(body);
        headers.put("Content-Type", "application/json");
        if (method == HttpMethod.POST && body.contentLength() != 0L) {
            headers.put("Content-Length", body.contentLength());
        }

        for (String key : headers.keySet()) {
            connection.setRequestProperty(key, String.valueOf(headers.get(key)));
        }

    }

    /**
     * The order matters: request properties can only be set before connect, and the body must be
     * written before the response code is read.
     */
    @Override
    public final HttpResponse intercept(InterceptorChain chain) throws IOException {
        HttpRequest request = chain.request;
        HttpURLConnection conn = null;
        HttpResponse response;
        try {
            conn = openConnection(request);
            applyRequestHeaders(conn, request);
            conn.connect();
            HttpMethod method = request.method;
            JsonRequestBody body = request.body;
            // With only GET and POST defined, this writes POST bodies that are not empty; an empty
            // POST still declares a fixed length of 0.
            if (method != HttpMethod.GET && body.contentLength() != 0L) {
                BufferedOutputStream os;
                try {
                    os = new BufferedOutputStream(conn.getOutputStream());
                    body.writeTo(os);
                } catch (IOException exception) {
                    throw new NetworkIOException(exception);
                }

                // Closing flushes the buffer, pushing the body onto the connection before the
                // response is read.
                try {
                    os.close();
                } catch (Exception ignored) {
                }
            }

            response = readResponse(conn);
        } catch (Throwable throwable) {
            throw new IOException(throwable);
        } finally {
            // Runs after success or failure; conn is null only when openConnection threw.
            if (conn != null) {
                conn.disconnect();
            }

        }

        return response;
    }
}
