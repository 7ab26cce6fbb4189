/*
 * Stand-in for the app's server (the backend behind common/net/service): a small HTTP server on
 * this machine, built on the JDK's com.sun.net.httpserver. It answers the @POST paths the app
 * calls with the app's envelope {code, message, data} (code 1 = success), keeps its state in
 * memory, seeded from backend/data.json, so that what one call changes the next one returns.
 *
 * Run alone:  java -cp <test classpath> backend.BackendServer [port]   (default port 8686, the
 * app's default server address); tests start it in-process on a free port.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

public class BackendServer {

    static final Logger LOG = Logger.getLogger("backend");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One server path: turns the request into the envelope's data, or throws {@link Fail}. */
    public interface Handler {
        Object handle(Call call) throws Fail;
    }

    /** A failed call: the envelope's code and message (see the app's ErrorCode). */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer sent as it is, without the envelope (the legacy engine's server answers so). */
    public static class Raw {
        final JsonElement json;

        public Raw(JsonElement json) {
            this.json = json;
        }
    }

    /** One request: its JSON body (empty when none) and the public parameters sent as headers. */
    public static class Call {
        public final String path;
        public final JsonObject body;
        public final Map<String, String> headers;

        Call(String path, JsonObject body, Map<String, String> headers) {
            this.path = path;
            this.body = body;
            this.headers = headers;
        }

        public String header(String name) {
            String value = headers.get(name.toLowerCase());
            return value == null ? "" : value;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public String required(String key) throws Fail {
            String value = str(key);
            if (value == null || value.isEmpty()) {
                throw new Fail(-1, "缺少参数");
            }
            return value;
        }

        public int integer(String key, int defaultValue) {
            String value = str(key);
            try {
                return value == null || value.isEmpty() ? defaultValue : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    private final HttpServer server;
    private final AtomicInteger active = new AtomicInteger();
    private volatile long lastAnswered = System.currentTimeMillis();
    private final Map<String, Handler> handlers = new HashMap<>();
    public final Store store;

    public BackendServer(int port) throws IOException {
        this(port, Store.load());
    }

    public BackendServer(int port, Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> answer(exchange, this::serve));
        server.createContext("/files/", exchange -> answer(exchange, this::serveFile));
        Accounts.register(this);
        Content.register(this);
        Schools.register(this);
        Holography.register(this);
        Square.register(this);
        Discovery.register(this);
        Notices.register(this);
        Home.register(this);
        Wallet.register(this);
        Payments.register(this);
        Player.register(this);
        Rewards.register(this);
        Children.register(this);
        Uploads.register(this);
        Forest.register(this);
        Cyts.register(this);
        Plans.register(this);
        Games.register(this);
        Calibration.register(this);
        Vision.register(this);
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** A path answered by a handler of its own, outside the app's envelope (object storage). */
    void context(String path, HttpHandler handler) {
        server.createContext(path, exchange -> answer(exchange, handler));
    }

    public BackendServer start() {
        server.start();
        LOG.info("backend stand-in on " + url());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's NetManager.url is set to. */
    public String url() {
        return "http://localhost:" + port() + "/";
    }

    private void answer(HttpExchange exchange, HttpHandler handler) throws IOException {
        active.incrementAndGet();
        try {
            handler.handle(exchange);
        } finally {
            lastAnswered = System.currentTimeMillis();
            active.decrementAndGet();
        }
    }

    /**
     * Whether no request is being answered and none has been for this long: the app's requests
     * have had their answers (the tests wait for the app with it).
     */
    public boolean quietFor(long millis) {
        return active.get() == 0 && System.currentTimeMillis() - lastAnswered >= millis;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Handler handler = handlers.get(path);
        if (handler == null) {
            LOG.warning("no such path: " + path);
            send(exchange, 404, "{\"code\":404,\"message\":\"no such path\"}");
            return;
        }
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        JsonObject envelope = new JsonObject();
        try {
            Call call = new Call(path, readBody(exchange), headers);
            Object data = handler.handle(call);
            if (data instanceof Raw) {
                send(exchange, 200, GSON.toJson(((Raw) data).json));
                return;
            }
            envelope.addProperty("code", 1);
            envelope.addProperty("message", "成功");
            envelope.add("data", data == null ? GSON.toJsonTree("") : GSON.toJsonTree(data));
        } catch (Fail fail) {
            envelope.addProperty("code", fail.code);
            envelope.addProperty("message", fail.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            LOG.warning(path + " failed: " + e);
            send(exchange, 500, "{\"code\":500,\"message\":\"server error\"}");
            return;
        }
        send(exchange, 200, GSON.toJson(envelope));
    }

    /**
     * GET /files/NAME: a file of the seed's "files" (name to text, or "base64:" and the bytes),
     * e.g. the app's update package, pictures and the H5 page of banners and ads.
     */
    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        JsonElement files = store.get("files");
        JsonElement file = files == null ? null : files.getAsJsonObject().get(name);
        if (file == null) {
            send(exchange, 404, "{}");
            return;
        }
        String text = file.getAsString();
        byte[] bytes = text.startsWith("base64:")
                ? Base64.getDecoder().decode(text.substring("base64:".length()))
                : text.getBytes(StandardCharsets.UTF_8);
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            byte[] bytes = in.readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (bytes.length > 0 && contentType != null && contentType.contains("x-www-form-urlencoded")) {
                JsonObject form = new JsonObject();
                for (String pair : new String(bytes, StandardCharsets.UTF_8).split("&")) {
                    String[] kv = pair.split("=", 2);
                    form.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                return form;
            }
            if (bytes.length == 0 || contentType == null || !contentType.contains("json")) {
                return new JsonObject();
            }
            JsonElement body = JsonParser.parseReader(new InputStreamReader(new java.io.ByteArrayInputStream(bytes), StandardCharsets.UTF_8));
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        new BackendServer(port).start();
    }
}
