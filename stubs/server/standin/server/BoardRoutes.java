// Stand-in REST server for tests and local runs (not the real server): the My page endpoints: notices, FAQ, the
// user's inquiries and their answers, company info and the privacy page, password change and account deletion.
package standin.server;

import static standin.server.Reply.failure;
import static standin.server.ServerState.STAMP;
import static standin.server.ServerState.num;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Data keys: "notices" [NoticeModel]; "faq" [FaqItemModel, boardCategory 1..3]; "inquiries" [InQueryItem + seqUser,
 * replyList [ReplyItem]]; "companyInfo" {x-lang ("en", "ko-kr"): CompanyInfoModel}.
 */
final class BoardRoutes {
    static final int WRONG_PASSWORD = 1, BAD_INPUT = 2, NO_SUCH_INQUIRY = 3, OTHER_USER = 403;

    private BoardRoutes() {}

    static void register(StandInServer s) {
        s.route("POST", "/board/notice", true, BoardRoutes::notices);
        s.route("POST", "/board/faq", true, BoardRoutes::faq);
        s.route("POST", "/board/inquiry/writeInquiry", true, BoardRoutes::writeInquiry);
        s.route("POST", "/board/inquiry/myInquiry", true, BoardRoutes::myInquiries);
        s.route("PUT", "/board/inquiry/delete", true, BoardRoutes::deleteInquiry);
        s.route("GET", "/companyInfo/info", true, BoardRoutes::companyInfo);
        s.route("GET", "/companyInfo/agreement/privacyPolicy", false, r -> UserRoutes.page(r, "personalUsage.html"));
        s.route("PUT", "/user/appChangePw", true, BoardRoutes::changePassword);
        s.route("POST", "/user/appSignOut", true, BoardRoutes::signOut);
    }

    /** ResponseNoticeModel: the active notices of the board type, newest first, size of them from startIndex. */
    static Reply notices(Request r) {
        int type = r.integer("boardType", 0), start = r.integer("startIndex", 0), size = r.integer("size", 10);
        if (start < 0 || size <= 0) return failure(r, BAD_INPUT);
        List<JsonObject> all = new ArrayList<>();
        synchronized (r.state) {
            for (JsonElement e : r.state.list("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (num(n, "boardType") == type && num(n, "isActive") == 1) all.add(n.deepCopy());
            }
        }
        all.sort(Comparator.comparing((JsonObject n) -> n.get("createDatetime").getAsString()).reversed());
        Map<String, Object> m = Reply.base(r.cmd(), true, 0);
        m.put("boardList", all.subList(Math.min(start, all.size()), Math.min(start + size, all.size())));
        m.put("totalPage", (float) Math.ceil(all.size() / (double) size));
        m.put("currentPage", start / size);
        m.put("size", size);
        return Reply.json(m);
    }

    /** ResponseFaqModel: the FAQ entries of the category (0: all). */
    static Reply faq(Request r) {
        int category = r.integer("boardCategory", 0);
        if (category < 0 || category > 3) return failure(r, BAD_INPUT);
        JsonArray list = new JsonArray();
        synchronized (r.state) {
            for (JsonElement e : r.state.list("faq"))
                if (category == 0 || num(e.getAsJsonObject(), "boardCategory") == category) list.add(e.deepCopy());
        }
        Map<String, Object> m = Reply.base(r.cmd(), true, 0);
        m.put("boardList", list);
        return Reply.json(m);
    }

    /** BaseModel; stores the inquiry, unanswered, under the signed-in user. */
    static Reply writeInquiry(Request r) {
        if (r.otherUser()) return failure(r, OTHER_USER);
        String title = r.str("boardTitle"), context = r.str("boardContext");
        if (title == null || title.isBlank()) return failure(r, BAD_INPUT);
        JsonObject q = new JsonObject();
        synchronized (r.state) {
            q.addProperty("seqBoard", r.state.nextSeq("inquiries", "seqBoard"));
            q.addProperty("seqUser", r.user.seqUser);
            q.addProperty("boardTitle", title);
            q.addProperty("boardContext", context == null ? "" : context);
            q.addProperty("createDateTime", STAMP.format(OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS)));
            q.add("replyList", new JsonArray());
            r.state.list("inquiries").add(q);
        }
        return Reply.json(Reply.base(r.cmd(), true, 0));
    }

    /** ResponseQnaModel: the signed-in user's inquiries with their answers, newest first. */
    static Reply myInquiries(Request r) {
        if (r.otherUser()) return failure(r, OTHER_USER);
        List<JsonObject> mine = new ArrayList<>();
        synchronized (r.state) {
            for (JsonElement e : r.state.list("inquiries")) {
                JsonObject q = e.getAsJsonObject();
                if (num(q, "seqUser") != r.user.seqUser) continue;
                JsonObject copy = q.deepCopy();
                copy.remove("seqUser");
                if (!copy.has("replyList")) copy.add("replyList", new JsonArray());
                mine.add(copy);
            }
        }
        mine.sort(Comparator.comparing((JsonObject q) -> num(q, "seqBoard")).reversed());
        Map<String, Object> m = Reply.base(r.cmd(), true, 0);
        m.put("size", mine.size());
        m.put("inquiryList", mine);
        return Reply.json(m);
    }

    /** BaseModel; removes one of the signed-in user's inquiries. */
    static Reply deleteInquiry(Request r) {
        if (r.otherUser()) return failure(r, OTHER_USER);
        int seqBoard = r.integer("seqBoard", 0);
        synchronized (r.state) {
            JsonArray list = r.state.list("inquiries");
            for (int i = 0; i < list.size(); i++) {
                JsonObject q = list.get(i).getAsJsonObject();
                if (num(q, "seqBoard") == seqBoard && num(q, "seqUser") == r.user.seqUser) {
                    list.remove(i);
                    return Reply.json(Reply.base(r.cmd(), true, 0));
                }
            }
        }
        return failure(r, NO_SUCH_INQUIRY);
    }

    /** ResponseCompanyInfoModel in the language of the x-lang header ("en" when the data has none for it). */
    static Reply companyInfo(Request r) {
        JsonObject all = r.state.data.has("companyInfo") ? r.state.data.getAsJsonObject("companyInfo") : new JsonObject();
        String lang = r.header("x-lang");
        JsonElement info = all.has(lang == null ? "" : lang) ? all.get(lang) : all.get("en");
        if (info == null) return failure(r, BAD_INPUT);
        Map<String, Object> m = Reply.base(r.cmd(), true, 0);
        m.put("companyInfo", info);
        return Reply.json(m);
    }

    /** BaseModel; the current password must be the user's, the new one not blank. */
    static Reply changePassword(Request r) {
        if (r.otherUser()) return failure(r, OTHER_USER);
        String current = r.str("userPw"), next = r.str("newUserPw");
        synchronized (r.state) {
            if (current == null || !current.equals(r.user.userPw)) return failure(r, WRONG_PASSWORD);
            if (next == null || next.isBlank()) return failure(r, BAD_INPUT);
            r.user.userPw = next;
        }
        return Reply.json(Reply.base(r.cmd(), true, 0));
    }

    /** BaseModel; deletes the signed-in user, the user's sessions and inquiries. */
    static Reply signOut(Request r) {
        if (r.otherUser()) return failure(r, OTHER_USER);
        synchronized (r.state) {
            r.state.list("inquiries").asList().removeIf(q -> num(q.getAsJsonObject(), "seqUser") == r.user.seqUser);
            r.state.removeUser(r.user);
        }
        return Reply.json(Reply.base(r.cmd(), true, 0));
    }
}
