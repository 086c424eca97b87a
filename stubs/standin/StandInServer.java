/*
 * Stand-in for the servers the SDK talks to (bid server /app/rtb, trackers, images, reports):
 * a small local HTTP server that answers from the request it gets and records what it received.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class StandInServer {

    /** The port the manifest's server settings name. */
    public static final int PORT = 18765;

    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final HttpServer server;
    private final List<Request> received = new ArrayList<>();

    public StandInServer() throws IOException {
        this(PORT);
    }

    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized List<Request> received() {
        return new ArrayList<>(received);
    }

    public synchronized List<Request> received(String path) {
        List<Request> list = new ArrayList<>();
        for (Request r : received) if (r.path.startsWith(path)) list.add(r);
        return list;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), body);
        synchronized (this) {
            received.add(request);
        }
        byte[] answer;
        String type = "application/json";
        int status = 200;
        try {
            if (path.equals("/app/rtb")) {
                answer = bidFor(new JSONObject(body)).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/img/")) {
                type = "image/png";
                answer = png(path.contains("icon") ? 0xFF2E7D32 : 0xFF1565C0);
            } else if (path.matches("/app/\\d+/config/.+")) {
                answer = configFor(path, exchange.getRequestURI().getQuery()).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/media/")) {
                type = "audio/wav";
                answer = wav();
            } else if (path.startsWith("/fail/")) {
                status = 503;
                answer = "{}".getBytes(StandardCharsets.UTF_8);
            } else {
                answer = "{}".getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            status = 400;
            answer = ("{\"error\":\"" + e.getMessage() + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /**
     * One bid for the requested ad: its price grows with the ad's area, and the targeting names the
     * ad unit and the price bucket.
     */
    private JSONObject bidFor(JSONObject request) throws JSONException {
        JSONObject ad = request.getJSONObject("ad");
        JSONObject format = ad.optJSONObject("format");
        int type = ad.getInt("type");
        int w = format == null ? 0 : format.optInt("w");
        int h = format == null ? 0 : format.optInt("h");
        double cpm = Math.round((0.5 + (w * h) / 100000.0) * 100) / 100.0;
        JSONObject targeting = new JSONObject()
                .put("hb_pb", String.format(java.util.Locale.US, "%.2f", cpm))
                .put("hb_adid", ad.getString("id"))
                .put("hb_format", String.valueOf(type));
        JSONObject bid = new JSONObject()
                .put("id", "bid-" + request.optString("id"))
                .put("type", type)
                .put("cpm", cpm)
                .put("w", w)
                .put("h", h)
                .put("targeting", targeting)
                .put("adm", "<div>ad " + ad.getString("id") + "</div>");
        if (type == 5) {
            bid.put("adm", nativeMarkup(ad.getString("id")).toString())
                    .put("expiry", NATIVE_EXPIRY_SECONDS)
                    .put("ext", new JSONObject().put("custom_format_id", "10000" + type));
        }
        if (type == 6) {
            bid.put("ext", new JSONObject().put("media_file", baseUrl() + "/media/" + ad.getString("id") + ".wav"));
        }
        return new JSONObject()
                .put("id", request.optString("id"))
                .put("cur", "USD")
                .put("bids", new JSONArray().put(bid));
    }

    /**
     * The config server: the next version of the asked product, with the asked config: a domain
     * config lists this server's tracking domain for the app, any other one the version it is at.
     */
    private JSONObject configFor(String path, String query) throws JSONException {
        String[] parts = path.split("/");
        String appId = parts[2];
        String productId = parts[4];
        int version = 0;
        String config = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("version")) version = Integer.parseInt(kv[1]);
            if (kv[0].equals("config") && kv.length > 1) config = java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
        }
        JSONObject configs = new JSONObject();
        if (config != null) {
            JSONObject entry = config.contains("DOMAIN")
                    ? new JSONObject().put("name", config).put("url", baseUrl() + "/track/" + appId)
                    : new JSONObject().put("key", "server_version").put("value", String.valueOf(version + 1));
            configs.put(config, new JSONArray().put(entry));
        }
        return new JSONObject().put("product_id", productId).put("version", version + 1).put("configs", configs);
    }

    /** How long a native bid may wait in the SDK's cache. */
    public static final int NATIVE_EXPIRY_SECONDS = 3;

    /**
     * OpenRTB native markup for the ad unit: a title, data assets of each type the SDK reads, an icon
     * and a main image this server serves, the landing link and its trackers.
     */
    private JSONObject nativeMarkup(String adUnitId) throws JSONException {
        String base = baseUrl();
        JSONArray assets = new JSONArray()
                .put(new JSONObject().put("title", new JSONObject().put("text", "Headline of " + adUnitId)))
                .put(data(2, "Body of " + adUnitId))
                .put(data(1, "Advertiser of " + adUnitId))
                .put(data(12, "Install"))
                .put(data(3, "4.5"))
                .put(data(6, "1.99"))
                .put(new JSONObject().put("img", new JSONObject().put("type", 1).put("url", base + "/img/icon.png")))
                .put(new JSONObject().put("img", new JSONObject().put("type", 3).put("url", base + "/img/main.png")));
        JSONObject link = new JSONObject()
                .put("url", "https://landing.example/" + adUnitId + "?price=${AUCTION_PRICE}")
                .put("clicktrackers", new JSONArray().put(base + "/track/click?unit=" + adUnitId + "&price=${AUCTION_PRICE}"));
        JSONArray eventTrackers = new JSONArray().put(new JSONObject().put("event", 1).put("method", 1)
                .put("url", base + "/track/imp?unit=" + adUnitId + "&price=${AUCTION_PRICE}"));
        return new JSONObject().put("native", new JSONObject().put("assets", assets).put("link", link)
                .put("eventtrackers", eventTrackers));
    }

    private static JSONObject data(int type, String value) throws JSONException {
        return new JSONObject().put("data", new JSONObject().put("type", type).put("value", value));
    }

    /** A small square PNG of one colour. */
    private static byte[] png(int argb) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, argb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** One second of a 440 Hz tone, 8 kHz 8-bit mono WAV. */
    private static byte[] wav() {
        int n = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 100 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        return b.array();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }
}
