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

    /** Same with failedCode as a String (BaseModel2, VersionCheck, ResponsePingModel). */
    public static Map<String, Object> base2(String cmd, boolean ok, String failedCode) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cmd", cmd); m.put("isSuccess", ok); m.put("failedCode", failedCode);
        return m;
    }
}
