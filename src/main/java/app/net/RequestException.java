/*
 * Failure while opening a connection, with a message naming the URL.
 */
package app.net;

import java.io.IOException;

public final class RequestException extends IOException {
    public RequestException(String message, Exception cause) {
        super(message, cause);
    }
}
