// Stand-in REST server for tests and local runs (not the real server): in-memory data seeded from server-data.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServerState {
    /** One login: the access token rotates on ping, the refresh token stays. */
    public static final class Session {
        public final User user;
        public final String refreshToken;
        public String accessToken;
        public boolean expired;
        Session(User user, String access, String refresh) { this.user = user; accessToken = access; refreshToken = refresh; }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    /** How the server writes and reads date-times: local time with its offset. */
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    /** Whole seed; endpoint groups read their own top-level keys (devices, goals, notices, faq...). */
    public final JsonObject data;
    public final JsonObject app;
    final Path dataDir; // directory of the data file when loaded from disk (for pages/), else null
    private final List<User> users = new ArrayList<>();
    private final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    private final Map<String, String> emailCodes = new HashMap<>(), signTokens = new HashMap<>(); // email→code, token→email
    private volatile Boolean forceUpdate; // test override of the version check, null = from data

    ServerState(Reader seed, Path dataDir) {
        this.data = JsonParser.parseReader(seed).getAsJsonObject();
        this.dataDir = dataDir;
        this.app = data.has("app") ? data.getAsJsonObject("app") : new JsonObject();
        if (data.has("users"))
            for (JsonElement u : data.getAsJsonArray("users")) users.add(StandInServer.GSON.fromJson(u, User.class));
    }

    static ServerState load(Path file) throws IOException {
        if (file != null) try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new ServerState(r, file.toAbsolutePath().getParent());
        }
        for (String res : new String[] {"/stubs/server-data.json", "/server-data.json"}) {
            InputStream in = ServerState.class.getResourceAsStream(res);
            if (in != null) try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { return new ServerState(r, null); }
        }
        Path local = Path.of("stubs/data/server-data.json");
        if (Files.exists(local)) return load(local);
        throw new IOException("server-data.json not found on the class path");
    }

    /** One more than the largest int field `field` of the objects in list `key` (1 for an empty list). */
    synchronized int nextSeq(String key, String field) {
        int seq = 0;
        for (JsonElement e : list(key)) seq = Math.max(seq, num(e.getAsJsonObject(), field));
        return seq + 1;
    }

    /** An int field of a stored object; 0 when the object or field is missing, null or not a number. */
    static int num(JsonObject o, String key) {
        try { return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsInt(); }
        catch (RuntimeException e) { return 0; }
    }

    public static String randomToken() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** A top-level array of the seed (created empty if absent), for later endpoint groups. */
    public synchronized JsonArray list(String key) {
        if (!data.has(key) || !data.get(key).isJsonArray()) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** Seeded devices (DeviceModel objects) of a user. */
    public synchronized JsonArray devicesOf(int seqUser) {
        JsonArray out = new JsonArray();
        for (JsonElement d : list("devices"))
            if (d.getAsJsonObject().has("seqUser") && d.getAsJsonObject().get("seqUser").getAsInt() == seqUser) out.add(d);
        return out;
    }

    // ---- users

    public synchronized User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users) if (u.userEmail.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    synchronized User addUser(String email, String pw, String name) {
        User u = new User();
        u.seqUser = users.stream().mapToInt(x -> x.seqUser).max().orElse(0) + 1;
        u.seqUserId = String.format("U%07d", u.seqUser);
        u.userEmail = email.trim(); u.userPw = pw; u.userName = name;
        users.add(u);
        return u;
    }

    /** Deletes the account: the user and every session of the user. */
    synchronized void removeUser(User u) {
        revokeTokens(u.userEmail);
        users.remove(u);
    }

    // ---- sessions and tokens

    synchronized Session newSession(User user) {
        Session s = new Session(user, randomToken(), randomToken());
        byAccess.put(s.accessToken, s);
        byRefresh.put(s.refreshToken, s);
        return s;
    }

    /** The live session of an access token, or null (unknown, expired or revoked). */
    public synchronized Session sessionByAccess(String accessToken) {
        Session s = accessToken == null ? null : byAccess.get(accessToken);
        return s == null || s.expired ? null : s;
    }

    /** Ping: both tokens must be of one session (an expired access token is fine); rotates the access token. */
    synchronized Session renew(String accessToken, String refreshToken) {
        Session s = refreshToken == null ? null : byRefresh.get(refreshToken);
        if (s == null || !s.accessToken.equals(accessToken)) return null;
        byAccess.remove(s.accessToken);
        s.accessToken = randomToken();
        s.expired = false;
        byAccess.put(s.accessToken, s);
        return s;
    }

    /** Makes authenticated calls with this access token answer 401; ping with its refresh token still renews it. */
    public synchronized void expireToken(String accessToken) {
        Session s = byAccess.get(accessToken);
        if (s != null) s.expired = true;
    }

    /** Drops every session of the user: authenticated calls and ping answer 401. */
    public synchronized void revokeTokens(String email) {
        byAccess.values().removeIf(s -> s.user.userEmail.equalsIgnoreCase(email));
        byRefresh.values().removeIf(s -> s.user.userEmail.equalsIgnoreCase(email));
    }

    /** Current access token of the user's latest live session, or null. */
    public synchronized String accessToken(String email) {
        Session last = null;
        for (Session s : byRefresh.values()) if (s.user.userEmail.equalsIgnoreCase(email) && !s.expired) last = s;
        return last == null ? null : last.accessToken;
    }

    // ---- sign-up codes

    synchronized String[] issueEmailCode(String email) {
        String key = email.trim().toLowerCase();
        String code = String.format("%06d", RANDOM.nextInt(1_000_000)), token = randomToken();
        signTokens.values().remove(key);
        emailCodes.put(key, code);
        signTokens.put(token, key);
        return new String[] {code, token};
    }

    public synchronized String emailCode(String email) { return email == null ? null : emailCodes.get(email.trim().toLowerCase()); }

    synchronized String emailOfSignToken(String token) { return token == null ? null : signTokens.get(token); }

    synchronized void consumeSignUp(String token, String email) { signTokens.remove(token); emailCodes.remove(email); }

    // ---- version check

    public void setUpdateRequired(Boolean required) { forceUpdate = required; }

    public boolean updateRequired(String appVersion) {
        if (forceUpdate != null) return forceUpdate;
        if (app.has("updateRequired") && app.get("updateRequired").getAsBoolean()) return true;
        return app.has("minVersion") && compareVersions(appVersion, app.get("minVersion").getAsString()) < 0;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int part(String[] p, int i) {
        try { return i < p.length ? Integer.parseInt(p[i].replaceAll("\\D.*", "")) : 0; } catch (NumberFormatException e) { return 0; }
    }

    /** An HTML page from pages/ next to the data file, or from the class path (stubs/pages/), or null. */
    public String page(String name) throws IOException {
        if (dataDir != null && Files.exists(dataDir.resolve("pages").resolve(name)))
            return Files.readString(dataDir.resolve("pages").resolve(name));
        for (String res : new String[] {"/stubs/pages/" + name, "/pages/" + name}) {
            InputStream in = ServerState.class.getResourceAsStream(res);
            if (in != null) try (in) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        }
        return null;
    }
}
