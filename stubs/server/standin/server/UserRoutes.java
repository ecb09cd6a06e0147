// Stand-in REST server for tests and local runs (not the real server): app version, account and terms-page endpoints.
package standin.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserRoutes {
    // Sign-up failure codes (the app shows message_failed_code_1001..1004 for them).
    static final int EMAIL_TAKEN = 1001, CODE_MISMATCH = 1002, SIGN_TOKEN_INVALID = 1003, INPUT_INVALID = 1004;
    // Login failure codes as LoginCallback reads them.
    static final int NO_SUCH_USER = 1, NO_INFO = 2, WRONG_PASSWORD = 9000;

    private UserRoutes() {}

    static void register(StandInServer s) {
        s.route("POST", "/application/versionCheck", false, UserRoutes::versionCheck);
        s.route("POST", "/user/ping", false, UserRoutes::ping);
        s.route("POST", "/user/appLogin", false, UserRoutes::login);
        s.route("POST", "/user/sendEmailVerifyCode", false, UserRoutes::sendEmailCode);
        s.route("POST", "/user/appSignUp", false, UserRoutes::signUp);
        s.route("POST", "/user/resetPw", false, UserRoutes::resetPw);
        s.route("PUT", "/user/updateToken", true, UserRoutes::updateToken);
        s.route("GET", "/companyInfo/agreement/termsOfUsage/app", false, r -> page(r, "termsOfUsage.html"));
        s.route("GET", "/companyInfo/agreement/personalUsage/app", false, r -> page(r, "personalUsage.html"));
    }

    /** VersionCheck {isSuccess, failedCode:String, isUpdateRequired, isTeleMedAvailable}. */
    static Reply versionCheck(Request r) {
        String version = r.str("appVersion");
        if (version == null || version.isBlank()) return Reply.json(Reply.base2(r.cmd(), false, "1"));
        Map<String, Object> m = Reply.base2(r.cmd(), true, "0");
        m.put("isUpdateRequired", r.state.updateRequired(version));
        m.put("isTeleMedAvailable", r.state.app.has("isTeleMedAvailable") && r.state.app.get("isTeleMedAvailable").getAsBoolean());
        return Reply.json(m);
    }

    /** ResponsePingModel {deviceList, failedCode:String, isSuccess} plus a fresh x-access-token header. */
    static Reply ping(Request r) {
        ServerState.Session s = r.state.renew(r.str("accessToken"), r.str("refreshToken"));
        if (s == null) return Reply.status(401, Reply.base2(r.cmd(), false, "401"));
        Map<String, Object> m = Reply.base2(r.cmd(), true, "0");
        m.put("deviceList", r.state.devicesOf(s.user.seqUser));
        return Reply.json(m).header(StandInServer.TOKEN_HEADER, s.accessToken);
    }

    /** MemberModel {isSuccess, failedCode, user, token, deviceList} plus x-access-token header. */
    static Reply login(Request r) {
        String email = r.str("userEmail"), pw = r.str("userPw");
        if (email == null || email.isBlank() || pw == null || pw.isEmpty()) return memberFailure(r, NO_INFO);
        User u = r.state.userByEmail(email);
        if (u == null) return memberFailure(r, NO_SUCH_USER);
        if (!u.userPw.equals(pw)) return memberFailure(r, WRONG_PASSWORD);
        return member(r, r.state.newSession(u));
    }

    /** SignMemberModel {isSuccess, failedCode, token}: keeps a 6-digit code for the email and answers a sign token. */
    static Reply sendEmailCode(Request r) {
        String email = r.str("userEmail");
        Map<String, Object> m;
        if (!validEmail(email)) m = Reply.base(r.cmd(), false, INPUT_INVALID);
        else if (r.state.userByEmail(email) != null) m = Reply.base(r.cmd(), false, EMAIL_TAKEN);
        else {
            m = Reply.base(r.cmd(), true, 0);
            m.put("token", r.state.issueEmailCode(email)[1]);
            return Reply.json(m);
        }
        m.put("token", "");
        return Reply.json(m);
    }

    /** MemberModel; needs the x-sign-token of sendEmailVerifyCode and the code issued for that email. */
    static Reply signUp(Request r) {
        String token = r.header("x-sign-token"), signEmail = r.state.emailOfSignToken(token);
        String email = r.str("inputEmail"), name = r.str("inputName"), pw = r.str("inputPw"), code = r.str("verifyCode");
        if (signEmail == null || email == null || !signEmail.equalsIgnoreCase(email.trim())) return memberFailure(r, SIGN_TOKEN_INVALID);
        if (r.state.userByEmail(email) != null) return memberFailure(r, EMAIL_TAKEN);
        if (code == null || !code.trim().equals(r.state.emailCode(email))) return memberFailure(r, CODE_MISMATCH);
        if (name == null || name.isBlank() || pw == null || pw.isEmpty()) return memberFailure(r, INPUT_INVALID);
        r.state.consumeSignUp(token, signEmail);
        return member(r, r.state.newSession(r.state.addUser(email, pw, name.trim())));
    }

    /** BaseModel: failedCode 1 when no user has the email. */
    static Reply resetPw(Request r) {
        String email = r.str("userEmail");
        if (r.state.userByEmail(email) == null) return Reply.failure(r, 1);
        return Reply.json(Reply.base(r.cmd(), true, 0));
    }

    /** BaseModel2 {cmd, isSuccess, failedCode:String}; stores the FCM token on the user. */
    static Reply updateToken(Request r) {
        String fcm = r.str("fcmToken");
        if (fcm == null || fcm.isBlank()) return Reply.json(Reply.base2(r.cmd(), false, "1"));
        synchronized (r.state) { r.user.fcmToken = fcm; }
        return Reply.json(Reply.base2(r.cmd(), true, "0"));
    }

    static Reply page(Request r, String name) throws Exception {
        String html = r.state.page(name);
        return html == null ? Reply.error(r, 404) : Reply.html(html);
    }

    private static Reply member(Request r, ServerState.Session s) {
        Map<String, Object> m = Reply.base(r.cmd(), true, 0);
        m.put("user", s.user.model());
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("accessToken", s.accessToken);
        token.put("refreshToken", s.refreshToken);
        m.put("token", token);
        m.put("deviceList", r.state.devicesOf(s.user.seqUser));
        return Reply.json(m).header(StandInServer.TOKEN_HEADER, s.accessToken);
    }

    private static Reply memberFailure(Request r, int code) {
        Map<String, Object> m = Reply.base(r.cmd(), false, code);
        m.put("deviceList", List.of());
        return Reply.json(m);
    }

    private static boolean validEmail(String e) {
        return e != null && e.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }
}
