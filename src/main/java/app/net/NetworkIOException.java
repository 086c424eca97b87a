/*
 * Marks an IOException raised while writing a request body.
 */
package app.net;

import java.io.IOException;

public final class NetworkIOException extends IOException {
    public NetworkIOException(IOException cause) {
        super(cause);
    }
}
