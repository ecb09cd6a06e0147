// Stand-in REST server for tests and local runs (not the real server): an answer (status, body, extra headers).
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] body) {
        this.status = status; this.contentType = contentType; this.body = body;
    }

    public static Reply json(Object model) { return status(200, model); }

    public static Reply status(int status, Object model) {
        return new Reply(status, "application/json; charset=utf-8",
                StandInServer.GSON.toJson(model).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) { return new Reply(200, contentType, body); }

    public Reply header(String name, String value) { headers.put(name, value); return this; }

    /** BaseModel shape {cmd, isSuccess, failedCode:int}; handlers add their model's fields to it. */
    public static Map<String, Object> base(String cmd, boolean ok, int failedCode) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cmd", cmd); m.put("isSuccess", ok); m.put("failedCode", failedCode);
        return m;
    }

    /** A BaseModel answer with isSuccess false and the given failedCode. */
    static Reply failure(Request r, int code) {
        return json(base(r.cmd(), false, code));
    }

    /** An answer with that HTTP status and a BaseModel body whose failedCode is the status. */
    static Reply error(Request r, int status) {
        return status(status, base(r.cmd(), false, status));
    }

    /** A BaseModel2 answer with isSuccess true and an empty failedMsg; handlers add their fields to it. */
    static Map<String, Object> ok(Request r) {
        Map<String, Object> m = base2(r.cmd(), true, "0");
        m.put("failedMsg", "");
        return m;
    }

    /** A BaseModel2 answer with isSuccess false, the failedCode and the failedMsg. */
    static Reply fail(Request r, String code, String msg) {
        Map<String, Object> m = base2(r.cmd(), false, code);
        m.put("failedMsg", msg);
        return json(m);
    }

    /** Same with failedCode as a String (BaseModel2, VersionCheck, ResponsePingModel). */
    public static Map<String, Object> base2(String cmd, boolean ok, String failedCode) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cmd", cmd); m.put("isSuccess", ok); m.put("failedCode", failedCode);
        return m;
    }
}
