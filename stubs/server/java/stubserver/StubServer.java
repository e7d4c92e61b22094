/*
 * Stand-in for the app's backend, which cannot be had here. A small HTTP server on 127.0.0.1 at a free
 * port, started in-process by the tests and by the start command. Each area registers its paths in
 * its own *Routes class; answers are computed from the request and the data set in stubs/server/data/.
 * Image paths (logos, photos) answer one plain placeholder image.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    /** Answers one request: a String is sent as it is, bytes as a PNG image, anything else as its JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static final Gson GSON = new Gson();
    private static final AtomicInteger IDS = new AtomicInteger(1000);
    /** A 16x16 PNG of one plain colour (#B0BEC5), the answer to every image path (logos, photos). */
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPYsO8oSYhhVMOohuGrAQA4kjMf26XwGQAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /** Every request served, newest last, for tests that check what the app sent. */
    public final List<Request> requests = new ArrayList<>();
    /** Orders made through the reserve paths, by id; only code among the tests marks one paid. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        ConfigRoutes.register(this);
        CalendarRoutes.register(this);
        BusRoutes.register(this);
        HotelRoutes.register(this);
        AccountRoutes.register(this);
        PurchasesRoutes.register(this);
        InsuranceRoutes.register(this);
        FlightDomesticRoutes.register(this);
        TrainRoutes.register(this);
        FlightInternationalRoutes.register(this);
        TourRoutes.register(this);
        route("images/*", request -> PLACEHOLDER);
        route("assets/images/*", request -> PLACEHOLDER);
    }

    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address that BaseConfig's setting takes: ends in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Registers a path (without the leading "/"); a path ending in "*" matches its prefix. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The newest request served on this path, or null. */
    public Request last(String path) {
        Request found = null;
        synchronized (requests) {
            for (Request request : requests) if (request.path.equals(path)) found = request;
        }
        return found;
    }

    /** The address, on this server, of an airline's logo (a path under images/, answered by the placeholder). */
    static String airlineLogo(String code) {
        return "images/airlines/" + code + ".png";
    }

    public static String newId() {
        return String.valueOf(IDS.incrementAndGet());
    }

    /** Reads a data file from stubs/server/data/. */
    public static JsonElement data(String name) {
        try {
            File file = new File(System.getProperty("stub.data", "stubs/server/data"), name);
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("missing stub data " + name, e);
        }
    }

    private Handler find(String path) {
        Handler handler = routes.get(path);
        if (handler != null) return handler;
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))
                    && (best == null || key.length() > best.length())) best = key;
        }
        return best == null ? null : routes.get(best);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        byte[] image = null;
        try {
            Request request = new Request(exchange);
            synchronized (requests) {
                requests.add(request);
            }
            Handler handler = find(request.path);
            if (handler == null) {
                status = 404;
                answer = "{\"error\":\"no such path: " + request.path + "\"}";
            } else {
                Object result = handler.handle(request);
                if (result instanceof byte[]) image = (byte[]) result;
                answer = result instanceof String ? (String) result : image != null ? "" : GSON.toJson(result);
            }
        } catch (Exception e) {
            status = 500;
            answer = "{\"error\":\"" + e + "\"}";
        }
        byte[] bytes = image != null ? image : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", image != null ? "image/png"
                : answer.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request: its path, query and form or JSON fields. */
    public static class Request {
        public final String method;
        public final String path;
        public final String body;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final JsonObject json;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            body = read(exchange.getRequestBody());
            parseForm(exchange.getRequestURI().getRawQuery());
            JsonObject parsed = null;
            String trimmed = body.trim();
            if (trimmed.startsWith("{")) {
                try {
                    parsed = JsonParser.parseString(trimmed).getAsJsonObject();
                } catch (RuntimeException ignored) {
                }
            } else {
                parseForm(body);
            }
            json = parsed == null ? new JsonObject() : parsed;
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
            }
        }

        /** A field from the query, the form or the JSON body's top level; "" when absent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The path's segments after the given prefix, e.g. "a/b/{x}/{y}" -> [x, y]. */
        public String[] tail(String prefix) {
            String rest = path.startsWith(prefix) ? path.substring(prefix.length()) : path;
            return rest.replaceFirst("^/+", "").split("/");
        }

        private void parseForm(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
