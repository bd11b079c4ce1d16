/*
 * Backend stand-in: a small in-memory replacement of the app's REST backend, which can't be had
 * here. It serves the 23 calls of the app's api/*.java under <baseUrl>/api/v1/ and uploaded files
 * under <baseUrl>/uploads/, with the JDK's HTTP server and Gson only. Every start re-seeds the data
 * from backend-seed.json (on the class path root). Tests start it in-process on a free loopback
 * port; alone it runs with `java backend.BackendServer [port]` (default 8080).
 */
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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String API = "/api/v1/";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private volatile String failPath; // see failNext
    private volatile int failCode;

    private BackendServer(HttpServer server, ExecutorService executor, Store store) {
        this.server = server;
        this.executor = executor;
        this.store = store;
    }

    /** Starts a freshly seeded server on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) throw new IOException("backend-seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendServer s = new BackendServer(http, pool, new Store(seed));
        http.createContext("/", s::handle);
        http.setExecutor(pool);
        http.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The upload root, "http://127.0.0.1:<port>/"; the API lives under baseUrl() + "api/v1/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * A copy of one table's current rows, for tests: accounts, addresses, agent_levels, locals,
     * agents, units, catalogues, promotions, products, invoices, notifications, options, devices.
     */
    public JsonArray table(String name) {
        synchronized (store) {
            return store.table(name).deepCopy();
        }
    }

    /** Logs the account with this phone in (as the login call does) and returns its new token. */
    public String issueToken(String phone, String password) {
        synchronized (store) {
            return store.login(phone, password, null).get("token").getAsString();
        }
    }

    /** For tests: the next request to this API path (e.g. "sale/invoices/3") gets this status and a plain-text body, as from a gateway. */
    public void failNext(String path, int code) {
        failPath = path;
        failCode = code;
    }

    /** Ends every token, so any stored token becomes stale. */
    public void revokeAllTokens() {
        synchronized (store) {
            store.tokens.clear();
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + s.baseUrl() + " (API " + s.baseUrl() + "api/v1/)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getPath();
            if (raw.startsWith("/uploads/") && ex.getRequestMethod().equalsIgnoreCase("GET")) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(raw.substring(1));
                }
                if (file == null) reply(ex, 404, fail("Not found")); else send(ex, 200, guessType(raw), file);
                return;
            }
            if (!raw.startsWith(API)) {
                reply(ex, 404, fail("Not found: " + raw));
                return;
            }
            Request r = new Request(ex, raw.substring(API.length()).replaceAll("/+$", ""));
            if (r.path.equals(failPath)) {
                failPath = null;
                send(ex, failCode, "text/plain", "Service unavailable".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body;
            int code;
            synchronized (store) { // serialised under the lock, since replies share the live rows
                JsonObject out = route(r);
                code = out == null ? 404 : 200;
                body = GSON.toJson(out == null ? fail("Not found: " + r.method + " " + raw) : out).getBytes(StandardCharsets.UTF_8);
            }
            send(ex, code, "application/json; charset=utf-8", body);
        } catch (Store.Fail f) {
            reply(ex, f.code, fail(f.getMessage()));
        } catch (Exception e) {
            reply(ex, 500, fail(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private JsonObject route(Request r) {
        String[] p = r.path.split("/");
        String m = r.method;
        boolean guest = Store.isBlank(r.authorization);
        if (m.equals("GET") && r.path.equals("base/option"))
            return list(Store.array(store.options(r.param("key"), r.param("administrator_id"))));
        if (m.equals("POST") && r.path.equals("devices")) {
            JsonObject acc = null;
            try {
                if (!guest) acc = store.accountOf(r.authorization);
            } catch (Store.Fail ignored) {
                // a device registers before login too
            }
            return ok("Device registered", store.registerDevice(r, acc));
        }
        if (!p[0].equals("sale") || p.length < 2) return null;
        if (m.equals("POST") && r.path.equals("sale/account/login"))
            return ok("Login successfully", store.login(r.param("loginkey"), r.param("password"), r.param("device_id")));
        int page = r.intParam("page", 1), limit = r.intParam("limit", 10);
        // a guest (Login → Skip, no token) reads the products as a user with no agent
        if (guest && m.equals("GET") && p[1].equals("products") && !r.path.equals("sale/products/getList"))
            return products(r, p, page, limit);

        JsonObject acc = store.accountOf(r.authorization); // every other sale/ call needs a live token
        switch (p[1]) {
            case "account":
                if (m.equals("POST") && r.path.equals("sale/account/logout")) {
                    store.logout(r.authorization);
                    return ok("Logout successfully", new com.google.gson.JsonPrimitive("Logout successfully"));
                }
                if (m.equals("POST") && r.path.equals("sale/account/updateuser"))
                    return ok("Update successfully", store.updateUser(acc, r));
                if (m.equals("GET") && p.length == 4 && p[3].equals("agent_addresses"))
                    return list(Store.array(store.agentAddresses(acc, intPath(p[2]))));
                return null;
            case "agents":
                if (p.length != 2) return null;
                if (m.equals("GET"))
                    return list(Store.array(Store.page(store.agents(acc, r.param("keyword"), r.param("local_ids")), page, limit)));
                if (m.equals("POST")) return ok("Create agent successfully", store.createAgent(acc, r));
                return null;
            case "agent_levels":
                return m.equals("GET") ? list(store.table("agent_levels")) : null;
            case "locals": {
                if (!m.equals("GET")) return null;
                List<JsonObject> locals = new ArrayList<>();
                for (JsonElement e : store.table("locals"))
                    if (Store.matches(r.param("keyword"), Store.str(e.getAsJsonObject(), "full_name"))) locals.add(e.getAsJsonObject());
                return list(Store.array(Store.page(locals, page, limit)));
            }
            case "products":
                if (!m.equals("GET")) return null;
                return products(r, p, page, limit);
            case "invoices":
                if (p.length == 2 && m.equals("GET")) return list(localized(Store.page(store.invoices(acc), page, limit), r.locale));
                if (p.length == 2 && m.equals("POST")) {
                    if (r.json == null || !r.json.isJsonObject()) throw new Store.Fail(400, "A JSON body is required");
                    return ok("Create invoice successfully", localized(store.createInvoice(acc, r.json.getAsJsonObject()), r.locale));
                }
                if (p.length == 3 && m.equals("GET")) return ok("", localized(store.invoice(acc, intPath(p[2])), r.locale));
                if (p.length == 3 && m.equals("PUT"))
                    return ok("Update successfully", localized(store.updateStatus(acc, intPath(p[2]), r.param("status"), r.param("cancellation_reason")), r.locale));
                return null;
            case "notifications":
                if (!m.equals("GET")) return null;
                if (p.length == 2) {
                    JsonObject out = list(Store.array(Store.page(store.notifications(acc), page, limit)));
                    out.addProperty("total_pendding", store.pending(acc));
                    return out;
                }
                if (p.length == 3) {
                    JsonObject out = ok("", store.readNotification(acc, intPath(p[2])));
                    out.addProperty("total_pendding", store.pending(acc));
                    return out;
                }
                return null;
            default:
                return null;
        }
    }

    private JsonObject products(Request r, String[] p, int page, int limit) {
        if (p.length == 2) {
            List<Integer> locals = new ArrayList<>();
            for (String s : r.params("local_id[]")) if (Store.parseInt(s) != null) locals.add(Store.parseInt(s));
            List<JsonObject> all = store.products(Store.parseInt(r.param("catalogue_id")), locals, Store.parseInt(r.param("agent_level_id")));
            return list(Store.array(Store.page(all, page, limit)));
        }
        if (p.length == 3 && p[2].equals("catalogs"))
            return list(Store.array(Store.page(store.catalogues(r.param("is_home")), page, limit)));
        if (p.length == 3 && p[2].equals("getList")) {
            int level = store.levelOrDefault(store.levelOfAgent(r.param("agent_id")));
            JsonArray out = new JsonArray();
            for (String s : r.params("product_ids[]")) {
                JsonObject prod = store.byId("products", Store.parseInt(s));
                if (prod != null) out.add(store.productDetail(prod, level));
            }
            return list(out);
        }
        if (p.length == 3) {
            JsonObject prod = store.byId("products", intPath(p[2]));
            if (prod == null) throw new Store.Fail(404, "Sản phẩm không tồn tại / Product not found");
            return ok("", store.productDetail(prod, store.levelOrDefault(Store.parseInt(r.param("agent_level_id")))));
        }
        return null;
    }

    /** A copy with current_status, the status label in the language of the locale header. */
    private static JsonElement localized(JsonObject invoice, String locale) {
        JsonObject v = invoice.deepCopy();
        v.addProperty("current_status", Store.label(Store.str(invoice, "status"), locale));
        return v;
    }

    private static JsonArray localized(List<JsonObject> invoices, String locale) {
        JsonArray a = new JsonArray();
        for (JsonObject i : invoices) a.add(localized(i, locale));
        return a;
    }

    private static int intPath(String s) {
        Integer i = Store.parseInt(s);
        if (i == null) throw new Store.Fail(404, "Not found: " + s);
        return i;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject list(JsonArray data) {
        return ok("", data);
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("msg", message);
        o.addProperty("data", message);
        return o;
    }

    private static void reply(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String guessType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        return "application/octet-stream";
    }
}
