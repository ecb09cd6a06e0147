// Stand-in REST server for tests and local runs (not the real server): one parsed request as a handler sees it.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

public final class Request {
    public final String method, path;
    public final Map<String, String> query, headers; // header names lower-case
    public final JsonObject body;                   // {} when the request has no body
    public final byte[] raw;                        // the body as sent (multipart uploads)
    public final User user;                         // set on authenticated routes, else null
    public final ServerState state;

    Request(String method, String path, Map<String, String> query, Map<String, String> headers,
            JsonObject body, byte[] raw, User user, ServerState state) {
        this.method = method; this.path = path; this.query = query; this.headers = headers;
        this.body = body; this.raw = raw; this.user = user; this.state = state;
    }

    public String header(String name) { return headers.get(name.toLowerCase()); }

    /** Last path segment, used as the "cmd" of answers. */
    public String cmd() { return path.substring(path.lastIndexOf('/') + 1); }

    public String str(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int integer(String key, int def) {
        try { JsonElement e = body.get(key); return e == null || e.isJsonNull() ? def : e.getAsInt(); }
        catch (RuntimeException ex) { return def; }
    }

    /** The body's seqUser, when it names one, must be the signed-in user's. */
    public boolean otherUser() {
        int seq = integer("seqUser", 0);
        return seq != 0 && seq != user.seqUser;
    }

}
