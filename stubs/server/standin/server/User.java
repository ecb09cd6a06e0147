// Stand-in REST server for tests and local runs (not the real server): a user account as kept in memory.
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class User {
    public int seqUser;
    public String seqUserId = "", userEmail = "", userPw = "", userName = "", userPhone = "", userBirth = "", userGender = "";
    public String fcmToken;

    /** UserModel as the app reads it (no password). */
    public Map<String, Object> model() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seqUser", seqUser); m.put("seqUserId", seqUserId); m.put("userPhone", userPhone);
        m.put("userName", userName); m.put("userEmail", userEmail); m.put("userBirth", userBirth);
        m.put("userGender", userGender);
        return m;
    }
}
