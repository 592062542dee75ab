/*
 * Stand-in for the forum backend (the real server cannot be had here). A small HTTP server on
 * 127.0.0.1 that serves the endpoints of AppUrls from the seed data in seed/*.json and keeps every
 * change in memory. Each area registers its paths in its own *Routes class. A string in a reply that
 * starts with "@/" is a path on this server (pictures, web pages) and goes out as a full URL.
 */
package com.pelmevex.app46400.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    /** One endpoint: returns an object sent as JSON, or a String sent as HTML. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    private static StubServer running;
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final String base;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> seeds = new ConcurrentHashMap<>();
    /** login token -> uid */
    final Map<String, Integer> tokens = new ConcurrentHashMap<>();

    /** Starts the server once per process (later calls only reset its data) and returns it. */
    public static synchronized StubServer start(int port) throws IOException {
        // Each Robolectric sandbox (another graphics mode, say) loads its own copy of this class:
        // the one that starts last takes the port over from the server that holds it.
        Object holder = System.getProperties().get(StubServer.class.getName());
        if (running == null || holder != running.http) {
            if (holder != null) ((HttpServer) holder).stop(0);
            running = new StubServer(port);
            System.getProperties().put(StubServer.class.getName(), running.http);
        }
        running.reset();
        return running;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args.length > 0 ? args[0] : "18080"));
        System.out.println("stub server on " + running.base);
    }

    private StubServer(int port) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        http.start();
        HomeRoutes.register(this);
        UserRoutes.register(this);
        ForumRoutes.register(this);
        GoldRoutes.register(this);
        DiscoverRoutes.register(this);
        PostRoutes.register(this);
        PaiRoutes.register(this);
        ChatRoutes.register(this);
    }

    /** Stops the server, as when the network is gone; start() brings it back. */
    public static synchronized void stop() {
        if (running != null) running.http.stop(0);
        running = null;
        System.getProperties().remove(StubServer.class.getName());
    }

    /** Throws away every change: the seed files are read again on their next use. */
    public synchronized void reset() {
        seeds.clear();
        tokens.clear();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route of a path, for a test that wraps it for a while and puts it back. */
    public Route route(String path) {
        return routes.get(path);
    }

    /** The seed file seed/{area}.json, as it stands after this run's changes. */
    public synchronized JsonObject seed(String area) {
        JsonObject seed = seeds.get(area);
        if (seed == null) {
            InputStream in = StubServer.class.getClassLoader().getResourceAsStream("seed/" + area + ".json");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            seeds.put(area, seed);
        }
        return seed;
    }

    /** A seed list as objects. */
    public List<JsonObject> list(String area, String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed(area).getAsJsonArray(name)) rows.add(e.getAsJsonObject());
        return rows;
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new HashMap<>();
        body.put("ret", 0);
        body.put("text", "");
        body.put("data", data);
        return body;
    }

    public static Map<String, Object> reply(int ret, String text) {
        Map<String, Object> body = new HashMap<>();
        body.put("ret", ret);
        body.put("text", text);
        return body;
    }

    /** Rows of the given 1-based page. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) array.add(row);
        return array;
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Call call = new Call(this, exchange);
            Route route = routes.get(path);
            if (route == null && path.startsWith("img/")) {
                out = Images.png(path);
                type = "image/png";
            } else if (route == null) {
                status = 404;
                out = GSON.toJson(reply(404, "no such path: " + path)).getBytes(StandardCharsets.UTF_8);
            } else {
                Object result = route.handle(call);
                if (result instanceof String) {
                    type = "text/html; charset=utf-8";
                    out = ((String) result).replace("\"@/", "\"" + base).getBytes(StandardCharsets.UTF_8);
                } else {
                    out = GSON.toJson(result).replace("\"@/", "\"" + base).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(reply(500, "" + e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** One request: its query and form parameters, uploaded files and the logged-in user. */
    public static class Call {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<byte[]>> files = new HashMap<>();
        public final Integer uid;

        Call(StubServer server, HttpExchange exchange) throws IOException {
            parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = "" + exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            uid = token == null ? null : server.tokens.get(token);
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (Exception e) {
                return fallback;
            }
        }

        private void parseQuery(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) continue;
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = head.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    files.computeIfAbsent(name, k -> new ArrayList<>()).add(value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
