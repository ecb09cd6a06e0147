// Stand-in REST server for tests and local runs (not the real server): an HTTP server on 127.0.0.1 answering the
// app's Retrofit calls from in-memory data. Endpoint groups register routes (method + path -> Handler).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    public static final Gson GSON = new Gson();
    public static final String TOKEN_HEADER = "x-access-token";

    @FunctionalInterface
    public interface Handler { Reply handle(Request request) throws Exception; }

    private record Route(boolean auth, Handler handler) {}

    private final Map<String, Route> routes = new HashMap<>(); // "METHOD /path"
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final ServerState state;
    private final HttpServer http;
    private final ExecutorService executor;

    private StandInServer(int port, ServerState state) throws IOException {
        this.state = state;
        UserRoutes.register(this);
        ExerciseRoutes.register(this);
        BoardRoutes.register(this);
        StatisticRoutes.register(this);
        HomeRoutes.register(this);
        ScheduleRoutes.register(this);
        DeviceRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "standin-server"); t.setDaemon(true); return t; });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.start();
    }

    /** Starts on the port (0 = any free port) with the seed from the class path (/stubs/server-data.json). */
    public static StandInServer start(int port) throws IOException { return start(port, null); }

    /** Starts with the seed from dataFile (pages are then read from its sibling pages/ directory). */
    public static StandInServer start(int port, Path dataFile) throws IOException {
        return new StandInServer(port, ServerState.load(dataFile));
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { http.stop(0); executor.shutdownNow(); }
    public ServerState state() { return state; }

    /** Adds an endpoint; auth routes answer 401 unless x-access-token names a live session. */
    public void route(String method, String path, boolean auth, Handler handler) {
        routes.put(method.toUpperCase() + " " + path, new Route(auth, handler));
    }

    // ---- test hooks

    /** The verify code last issued for this email by /user/sendEmailVerifyCode, or null. */
    public String emailCode(String email) { return state.emailCode(email); }
    /** true/false forces the version check's isUpdateRequired; null goes back to the data file's versions. */
    public void setUpdateRequired(Boolean required) { state.setUpdateRequired(required); }
    public void expireToken(String accessToken) { state.expireToken(accessToken); }
    public String accessToken(String email) { return state.accessToken(email); }
    public User user(String email) { return state.userByEmail(email); }
    /** "METHOD /path" of every request so far, in order. */
    public List<String> requests() { synchronized (requests) { return new ArrayList<>(requests); } }

    // ---- dispatch

    private void dispatch(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod().toUpperCase(), path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            requests.add(method + " " + path);
            Reply reply;
            try {
                reply = handle(ex, method, path);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.status(500, Reply.base("error", false, 500));
            }
            reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(reply.body); }
        }
    }

    private Reply handle(HttpExchange ex, String method, String path) throws Exception {
        String cmd = path.substring(path.lastIndexOf('/') + 1);
        Route route = routes.get(method + " " + path);
        if (route == null) {
            boolean otherMethod = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
            return Reply.status(otherMethod ? 405 : 404, Reply.base(cmd, false, otherMethod ? 405 : 404));
        }
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String raw = new String(bytes, StandardCharsets.UTF_8);
        JsonObject body = new JsonObject();
        if (!raw.isBlank() && !String.valueOf(headers.get("content-type")).startsWith("multipart/")) {
            try {
                JsonElement parsed = JsonParser.parseString(raw);
                if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
            } catch (RuntimeException e) {
                return Reply.status(400, Reply.base(cmd, false, 400));
            }
        }
        User user = null;
        if (route.auth()) {
            ServerState.Session s = state.sessionByAccess(headers.get(TOKEN_HEADER));
            if (s == null) return Reply.status(401, Reply.base(cmd, false, 401));
            user = s.user;
        }
        return route.handler().handle(new Request(method, path, query(ex.getRequestURI().getRawQuery()), headers, body, bytes, user, state));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                  i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** java standin.server.StandInServer PORT [DATA_FILE] */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) { System.err.println("usage: StandInServer PORT [server-data.json]"); System.exit(2); }
        StandInServer server = start(Integer.parseInt(args[0]), args.length > 1 ? Path.of(args[1]) : null);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stand-in server listening on " + server.baseUrl());
    }
}
