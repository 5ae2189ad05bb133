// Stand-in backend for the app's servers (enterprise-center, order-center, delivery-center ... of API.md): a small HTTP server
// on 127.0.0.1 that routes by path only, answers in the app's envelopes and keeps its data in memory, seeded at each start
// from fresh copies of stubs/backend/data/*.json (or the folder named by the system property backend.data).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    /** Answers one request: a JsonElement (or any object Gson can write) becomes the JSON reply, a byte[] is sent as is. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** Thrown inside a handler to answer at once with {@code body} (courier() throws it with the relogin envelope). */
    public static class Reply extends RuntimeException {
        final Object body;

        public Reply(Object body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Path dataDir;
    private final Map<String, JsonElement> data = new HashMap<>();
    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> prefixes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();

    private Backend(int port) throws IOException {
        String dir = System.getProperty("backend.data");
        dataDir = Paths.get(dir != null ? dir : "stubs/backend/data").toAbsolutePath();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dataDir, "*.json")) {
            for (Path f : files) {
                String name = f.getFileName().toString();
                data.put(name.substring(0, name.length() - 5), JsonParser.parseString(Files.readString(f, StandardCharsets.UTF_8)));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(pool);
    }

    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            AuthApi.register(b);
            DeliveryApi.register(b);
            CustomerApi.register(b);
            OrderApi.register(b);
            ShopApi.register(b);
            AfterSaleApi.register(b);
            AccountApi.register(b);
            MapApi.register(b);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start: " + e, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("backend listening on " + b.url() + " (data from " + b.dataDir + ")");
    }

    // ---- for the domain classes ----

    /** Serves {@code path} exactly (leading/trailing slashes and a shop- prefix of the first segment do not matter). */
    public void route(String path, Handler h) {
        exact.put(normalize(path), h);
    }

    /** Serves every path below {@code path}; the part after it is {@link Request#rest}. */
    public void prefix(String path, Handler h) {
        prefixes.put(normalize(path), h);
    }

    /** The parsed data/{name}.json of this start (handlers change it in place). */
    public JsonObject data(String name) {
        JsonElement e = data.get(name);
        if (e == null) {
            throw new IllegalStateException("no data file " + dataDir.resolve(name + ".json"));
        }
        return e.getAsJsonObject();
    }

    /** Issues a new random token for the courier. */
    public String issueToken(JsonObject courier) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, courier);
        return token;
    }

    /** The courier whose token the request carries; otherwise the request is answered with the relogin envelope. */
    public JsonObject courier(Request r) {
        String token = r.header("jwt");
        String auth = r.header("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            token = auth.substring(7).trim();
        }
        JsonObject c = token == null ? null : tokens.get(token);
        if (c == null) {
            throw new Reply(fail("10001_0001", "登录失效，请重新登录"));
        }
        return c;
    }

    /** The expressmanCode of the courier whose token the request carries (else the relogin envelope, as courier). */
    public String courierCode(Request r) {
        return str(courier(r), "expressmanCode");
    }

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("msg", "success");
        o.addProperty("success", true);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("success", false);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    /** The doAuth envelope: status success|fail, message, body. */
    public static JsonObject loginReply(String status, String message, JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("body", body == null ? JsonNull.INSTANCE : body);
        return o;
    }

    /** A page {content, totalElements, totalPages, number, size} of items by the 1-based params page and size (default 10). */
    public static JsonObject page(List<? extends JsonElement> items, Request r) {
        int size = Math.max(1, r.intParam("size", 10));
        int page = Math.max(1, r.intParam("page", 1));
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            content.add(items.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("totalElements", items.size());
        o.addProperty("totalPages", (items.size() + size - 1) / size);
        o.addProperty("number", page);
        o.addProperty("size", size);
        return o;
    }

    /** Parses yyyy-MM-dd leniently (unpadded parts, a trailing time); null for null. */
    public static LocalDate date(String s) {
        if (s == null) {
            return null;
        }
        String[] p = s.trim().split("[ T]")[0].split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /** The date the day offset under key names (days from today). */
    public static LocalDate day(JsonObject o, String key) {
        return LocalDate.now().plusDays(o.get(key).getAsInt());
    }

    /** A field as text; null when absent or JSON null. */
    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** An amount as the app shows money: two decimals. */
    public static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** An amount rounded to the cent. */
    public static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** One request: path (normalized), rest (after a prefix route), params from query, form body or JSON body. */
    public static class Request {
        public final HttpExchange exchange;
        public final String method;
        public final String path;
        public final String rest;
        public final JsonElement json;
        private final Map<String, String> params = new LinkedHashMap<>();

        Request(HttpExchange ex, String path, String rest) throws IOException {
            exchange = ex;
            method = ex.getRequestMethod();
            this.path = path;
            this.rest = rest;
            decode(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") || body.startsWith("{") || body.startsWith("[")) {
                json = body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
            } else {
                json = JsonNull.INSTANCE;
                decode(body);
            }
        }

        private void decode(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        /** A query/form/JSON-body field as text; null when absent, empty or "null". */
        public String param(String name) {
            String v = params.get(name);
            if (v == null && json.isJsonObject()) {
                JsonElement e = json.getAsJsonObject().get(name);
                v = e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        public int intParam(String name, int def) {
            String v = param(name);
            return v == null ? def : (int) Double.parseDouble(v);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    // ---- serving ----

    private static String normalize(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.startsWith("shop-") ? p.substring(5) : p;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            String path = normalize(ex.getRequestURI().getPath());
            Handler h = exact.get(path);
            String rest = "";
            String best = null;
            if (h == null) {
                for (String p : prefixes.keySet()) {
                    if (path.startsWith(p + "/") && (best == null || p.length() > best.length())) {
                        best = p;
                    }
                }
                if (best != null) {
                    h = prefixes.get(best);
                    rest = path.substring(best.length() + 1);
                }
            }
            if (h == null) {
                status = 404;
                body = fail("404", "no route for " + path);
            } else {
                Request r = new Request(ex, path, rest);
                synchronized (this) {
                    body = h.handle(r);
                }
            }
        } catch (Reply reply) {
            body = reply.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = fail("500", String.valueOf(e));
        }
        byte[] out;
        String summary;
        if (body instanceof byte[]) {
            out = (byte[]) body;
            ex.getResponseHeaders().putIfAbsent("Content-Type", List.of("application/octet-stream"));
            summary = out.length + " bytes";
        } else {
            JsonElement tree = body instanceof JsonElement ? (JsonElement) body : GSON.toJsonTree(body);
            out = GSON.toJson(tree).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            JsonObject o = tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
            summary = o.has("code") ? "code " + o.get("code") : o.has("status") ? "status " + o.get("status") : "";
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        System.out.println("backend: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " " + summary);
    }
}
