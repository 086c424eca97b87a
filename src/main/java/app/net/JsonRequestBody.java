package app.net;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A request body of JSON text, sent as UTF-8; an empty body has length 0.
 */
public final class JsonRequestBody {
    public final String json;
    private final byte[] bytes;

    public JsonRequestBody(String json) {
        this.json = json == null ? "" : json;
        // The text is encoded once here, so contentLength is the UTF-8 byte count, not the
        // character count: "é" is 2 bytes.
        this.bytes = this.json.getBytes(StandardCharsets.UTF_8);
    }

    public long contentLength() {
        return bytes.length;
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(bytes);
        out.flush();
    }
}
