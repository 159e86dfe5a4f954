package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in of the shop's own API server, for runs and tests: serves every path of the app's
 * Retrofit interfaces from an in-memory store seeded by shopserver/seed.json, answering in the
 * app's Result shape ({"success", "result", "errorCode": {"code", "message"}}). Bound to 127.0.0.1.
 */
public class ShopApiServer {

    /** Thrown by a handler to answer success=false with this code and message. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One incoming call: method, path values, query, headers and JSON body. */
    public static class Req {
        public final String method;
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, List<String>> query;
        public final JsonObject body;
        final ShopStore store;
        final HttpExchange ex;

        Req(HttpExchange ex, ShopStore store, Map<String, List<String>> query, JsonObject body) {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.store = store;
            this.query = query;
            this.body = body;
        }

        public String p(String name) {
            return path.get(name);
        }

        public String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() || "null".equals(v.get(0)) ? null : v.get(0);
        }

        public int qi(String name, int def) {
            String v = q(name);
            try {
                return v == null ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The body's value under name as a string, or null. */
        public String b(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The signed-in user from the userId and token headers, or null. */
        public JsonObject userOpt() {
            return store.userByToken(header("userId"), header("token"));
        }

        /** The signed-in user; without a valid token, the app's "token错误" error. */
        public JsonObject user() {
            JsonObject u = userOpt();
            if (u == null) {
                throw new ApiError(ShopStore.TOKEN_ERROR, "token错误");
            }
            return u;
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final int literals;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.replaceAll("^/", "").split("/");
            this.handler = handler;
            int n = 0;
            for (String s : parts) {
                n += s.startsWith("{") ? 0 : 1;
            }
            this.literals = n;
        }

        boolean match(String[] segs, Map<String, String> vars) {
            if (segs.length != parts.length) {
                return false;
            }
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                } else if (!parts[i].equals(segs[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    /** A 1x1 PNG served for every /img/ path, so image URLs stay on this server. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ShopStore store;
    private final List<Route> routes = new ArrayList<>();

    private ShopApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new ShopStore(baseUrlFor(server.getAddress().getPort()));
        ShopRoutes.register(this, store);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    private static String baseUrlFor(int port) {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Starts a server on port (0 = a free port). */
    public static ShopApiServer start(int port) {
        try {
            return new ShopApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the shop API stand-in on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrlFor(port());
    }

    /** The in-memory store, for tests to read and seed. */
    public ShopStore store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", PNG);
                return;
            }
            if ("PUT".equals(ex.getRequestMethod()) && (path.startsWith("/evaluation/") || path.startsWith("/user/"))) {
                // an image upload of the OSS client, this server standing in for the bucket's own domain
                byte[] data = ex.getRequestBody().readAllBytes();
                synchronized (store) {
                    store.table("uploads").add(ShopStore.obj("objectKey", path.substring(1), "size", data.length));
                }
                // OSS answers a simple upload with the content's MD5 as its ETag; here the ETag is
                // instead the hex of Java's array hash of the data.
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(data)) + "\"");
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            if (path.startsWith("/h5/")) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><p>"
                        + path + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String[] segs = path.replaceAll("^/+", "").split("/");
            for (int i = 0; i < segs.length; i++) {
                segs[i] = URLDecoder.decode(segs[i], "UTF-8");
            }
            Route best = null;
            Map<String, String> bestVars = null;
            for (Route r : routes) {
                Map<String, String> vars = new HashMap<>();
                if (r.method.equals(ex.getRequestMethod()) && r.match(segs, vars)
                        && (best == null || r.literals > best.literals)) {
                    best = r;
                    bestVars = vars;
                }
            }
            if (best == null) {
                send(ex, 404, "text/plain", ("no route " + ex.getRequestMethod() + " " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
            JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            Req req = new Req(ex, store, query(ex.getRequestURI().getRawQuery()), body);
            req.path.putAll(bestVars);
            JsonObject answer = new JsonObject();
            try {
                Object result;
                synchronized (store) {
                    result = best.handler.handle(req);
                }
                answer.addProperty("success", true);
                answer.add("result", result == null ? JsonNull.INSTANCE : GSON.toJsonTree(result));
            } catch (ApiError e) {
                answer.addProperty("success", false);
                JsonObject err = new JsonObject();
                err.addProperty("code", e.code);
                err.addProperty("message", e.getMessage());
                answer.add("errorCode", err);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, List<String>> query(String raw) throws IOException {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the stand-in on the given port (default 8081) and prints its URL. */
    public static void main(String[] args) {
        ShopApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("Shop API stand-in listening at " + s.baseUrl());
    }
}
