/*
 * Wraps an IOException raised while reading a response.
 */
package app.net;

import java.io.IOException;

public final class ResponseReadException extends IOException {
    public ResponseReadException(IOException cause) {
        super(cause);
    }
}
