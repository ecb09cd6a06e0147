// Stand-in REST server for tests and local runs (not the real server): daily goals, exercise results and their
// history, and the guided exercises a manager assigned to a user.
package standin.server;

import static standin.server.Reply.failure;
import static standin.server.ServerState.STAMP;
import static standin.server.ServerState.num;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Data keys: "goals" [{seqUser, dailyObjectList:[GoalItem]}]; "guidedExercises" [ExerciseItem + seqUser];
 * "exerciseResults" [{seqUser, createDatetime (or daysAgo in the seed), deviceUsage{deviceUsageDuration,
 * deviceUsageCount, usageStartDatetime (else createDatetime less the duration)}, optional exerciseMaxAngle/exerciseMinAngle,
 * and either seqExercise +
 * exerciseCourseLength (guided) or seqUserAssignedExerciseHistory + exerciseGuide (self-assigned)}].
 */
final class ExerciseRoutes {
    static final int BAD_INPUT = 1, NO_SUCH_EXERCISE = 2, OTHER_USER = 403;

    private ExerciseRoutes() {}

    static void register(StandInServer s) {
        stampSeeds(s.state());
        s.route("POST", "/user/getMyDailyObjects", true, ExerciseRoutes::goals);
        s.route("POST", "/user/insertMyDailyObjects", true, ExerciseRoutes::saveGoals);
        s.route("POST", "/exercise/getRangedExerciseHistory", true, ExerciseRoutes::rangedHistory);
        s.route("POST", "/exercise/getRecentSelfAssignedExerciseHistory", true, ExerciseRoutes::recentSelfAssigned);
        s.route("POST", "/exercise/guide/getGuidedExerciseList", true, ExerciseRoutes::guidedList);
        s.route("POST", "/deviceUsage/insertUserAssignedExerciseFromUser", true, r -> insertResults(r, false));
        s.route("POST", "/deviceUsage/insertGuidedExerciseFromUser", true, r -> insertResults(r, true));
    }

    /** Seeded results give "daysAgo" instead of a date: they are dated that many days before the server's start. */
    private static void stampSeeds(ServerState st) {
        OffsetDateTime now = OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        for (JsonElement e : st.list("exerciseResults")) {
            JsonObject res = e.getAsJsonObject();
            if (res.has("daysAgo")) res.addProperty("createDatetime", STAMP.format(now.minusDays(res.remove("daysAgo").getAsInt())));
        }
    }

    /** ResponseGetMyDailyObjects: the user's goals, each with what today's results did for its part and side. */
    static Reply goals(Request r) {
        if (r.otherUser()) return failure(r, OTHER_USER);
        Map<String, Object> m = Reply.base(r.cmd(), true, 0);
        JsonObject day = new JsonObject();
        JsonArray list = new JsonArray();
        int totalTime = 0, totalSets = 0, elapsedTime = 0, elapsedSets = 0;
        synchronized (r.state) {
            LocalDate today = LocalDate.now();
            for (JsonElement g : goalsOf(r.state, r.user.seqUser)) {
                JsonObject item = g.getAsJsonObject().deepCopy();
                int seconds = 0, sets = 0;
                for (JsonObject res : resultsOf(r.state, r.user.seqUser)) {
                    JsonObject guide = guideOf(r.state, res);
                    if (date(res).equals(today) && num(guide, "exerciseGuidePosition") == num(item, "position")
                            && num(guide, "exerciseGuideDirection") == num(item, "direction")) {
                        seconds += num(res.getAsJsonObject("deviceUsage"), "deviceUsageDuration");
                        sets++;
                    }
                }
                item.addProperty("elapsedTimes", seconds / 60);
                item.addProperty("elapsedSets", sets);
                list.add(item);
                totalTime += num(item, "times");
                totalSets += num(item, "sets");
                elapsedTime += seconds / 60;
                elapsedSets += sets;
            }
            day.addProperty("date", today.toString());
        }
        day.addProperty("totalTime", totalTime);
        day.addProperty("elapsedTime", elapsedTime);
        day.addProperty("totalSets", totalSets);
        day.addProperty("elapsedSets", elapsedSets);
        day.add("dailyObjectList", list);
        m.put("dailyObject", day);
        return Reply.json(m);
    }

    /** BaseModel; replaces the user's goals with dailyObjectList (part 1..4, side 1..2, sets and minutes above 0). */
    static Reply saveGoals(Request r) {
        if (r.otherUser()) return failure(r, OTHER_USER);
        JsonElement given = r.body.get("dailyObjectList");
        if (given == null || !given.isJsonArray()) return failure(r, BAD_INPUT);
        JsonArray goals = new JsonArray();
        for (JsonElement e : given.getAsJsonArray()) {
            JsonObject g = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(), item = new JsonObject();
            int position = num(g, "position"), direction = num(g, "direction"), sets = num(g, "sets"), times = num(g, "times");
            if (position < 1 || position > 4 || direction < 1 || direction > 2 || sets < 1 || times < 1) return failure(r, BAD_INPUT);
            item.addProperty("position", position);
            item.addProperty("direction", direction);
            item.addProperty("sets", sets);
            item.addProperty("times", times);
            goals.add(item);
        }
        synchronized (r.state) {
            JsonArray all = r.state.list("goals");
            for (int i = all.size() - 1; i >= 0; i--) if (num(all.get(i).getAsJsonObject(), "seqUser") == r.user.seqUser) all.remove(i);
            JsonObject entry = new JsonObject();
            entry.addProperty("seqUser", r.user.seqUser);
            entry.add("dailyObjectList", goals);
            all.add(entry);
        }
        return Reply.json(Reply.base(r.cmd(), true, 0));
    }

    /** ResponseRangedExerciseHistory: the user's results dated from startDate to endDate (both days included), newest first. */
    static Reply rangedHistory(Request r) {
        if (r.otherUser()) return failure(r, OTHER_USER);
        LocalDate start = day(r.str("startDate")), end = day(r.str("endDate"));
        if (start == null || end == null) return failure(r, BAD_INPUT);
        JsonArray list = new JsonArray();
        synchronized (r.state) {
            for (JsonObject res : newestFirst(resultsOf(r.state, r.user.seqUser))) {
                LocalDate d = date(res);
                if (!d.isBefore(start) && !d.isAfter(end)) list.add(history(r.state, res));
            }
        }
        Map<String, Object> m = Reply.base(r.cmd(), true, 0);
        m.put("exerciseHistoryList", list);
        return Reply.json(m);
    }

    /**
     * ResponseRecentSelfAssignedExerciseHistory: the user's self-assigned exercises (active or passive; ROM checks,
     * modes 2 and 3, are left out), newest first, from startIndex, size of them.
     */
    static Reply recentSelfAssigned(Request r) {
        if (r.otherUser()) return failure(r, OTHER_USER);
        int from = Math.max(0, r.integer("startIndex", 0)), size = Math.max(0, r.integer("size", 50));
        JsonArray list = new JsonArray();
        synchronized (r.state) {
            List<JsonObject> self = new ArrayList<>();
            for (JsonObject res : newestFirst(resultsOf(r.state, r.user.seqUser)))
                if (num(res, "seqExercise") == 0 && num(res.getAsJsonObject("exerciseGuide"), "exerciseGuideMode") < 2) self.add(res);
            for (JsonObject res : self.subList(Math.min(from, self.size()), Math.min(from + size, self.size()))) {
                JsonObject item = new JsonObject(), guide = new JsonObject(), given = res.getAsJsonObject("exerciseGuide");
                item.addProperty("seqUser", r.user.seqUser);
                guide.addProperty("seqUserAssignedExerciseHistory", num(res, "seqUserAssignedExerciseHistory"));
                for (String k : new String[] {"Mode", "Count", "Time", "Speed", "Extension", "Flexion", "Position", "Direction"})
                    guide.addProperty("exerciseGuide" + k, num(given, "exerciseGuide" + k));
                item.add("exerciseGuide", guide);
                item.add("deviceUsage", usage(res));
                list.add(item);
            }
        }
        Map<String, Object> m = Reply.base(r.cmd(), true, 0);
        m.put("exerciseHistory", list);
        return Reply.json(m);
    }

    /** ResponseManagerAssignedList: the user's assigned exercises with sets left and the deadline not passed. */
    static Reply guidedList(Request r) {
        if (r.otherUser()) return failure(r, OTHER_USER);
        JsonArray list = new JsonArray();
        OffsetDateTime now = OffsetDateTime.now();
        synchronized (r.state) {
            for (JsonElement e : r.state.list("guidedExercises")) {
                JsonObject a = e.getAsJsonObject();
                if (num(a, "seqUser") != r.user.seqUser || num(a, "exerciseCourseLength") >= num(a, "exerciseSet")) continue;
                OffsetDateTime end = stamp(text(a, "exerciseEndDatetime"));
                if (end != null && end.isBefore(now)) continue;
                JsonObject item = a.deepCopy();
                item.remove("seqUser");
                list.add(item);
            }
        }
        Map<String, Object> m = Reply.base(r.cmd(), true, 0);
        m.put("exerciseList", list);
        return Reply.json(m);
    }

    /**
     * BaseModel; RequestInsertableExerciseDataModel {deviceMac, seqDeviceType, serialNum, exerciseList:[StatisticExerciseModel]}.
     * Each result is kept for the user, created now, with its measured angles, its device usage started at
     * startDatetime (or now less its duration). A guided result names its assignment by exerciseGuide.seqExerciseGuide and counts one set of it.
     */
    static Reply insertResults(Request r, boolean guided) {
        JsonElement given = r.body.get("exerciseList");
        if (given == null || !given.isJsonArray() || given.getAsJsonArray().isEmpty()) return failure(r, BAD_INPUT);
        synchronized (r.state) {
            List<JsonObject> stored = new ArrayList<>();
            for (JsonElement e : given.getAsJsonArray()) {
                JsonObject stat = e.getAsJsonObject(), guide = stat.has("exerciseGuide") ? stat.getAsJsonObject("exerciseGuide") : new JsonObject();
                JsonObject res = new JsonObject(), usage = new JsonObject();
                int duration = num(stat, "exerciseDuration");
                OffsetDateTime now = OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS), start = stamp(text(stat, "startDatetime"));
                res.addProperty("seqUser", r.user.seqUser);
                res.addProperty("createDatetime", STAMP.format(now));
                if (guided) {
                    JsonObject a = null;
                    for (JsonElement x : r.state.list("guidedExercises")) {
                        JsonObject c = x.getAsJsonObject();
                        if (num(c, "seqUser") == r.user.seqUser && num(c, "exerciseCourseLength") < num(c, "exerciseSet")
                                && num(c.getAsJsonObject("exerciseGuide"), "seqExerciseGuide") == num(guide, "seqExerciseGuide")) a = c;
                    }
                    if (a == null) return failure(r, NO_SUCH_EXERCISE);
                    a.addProperty("exerciseCourseLength", num(a, "exerciseCourseLength") + 1);
                    res.addProperty("seqExercise", num(a, "seqExercise"));
                    res.addProperty("exerciseCourseLength", num(a, "exerciseCourseLength"));
                } else {
                    res.addProperty("seqUserAssignedExerciseHistory", r.state.nextSeq("exerciseResults", "seqUserAssignedExerciseHistory"));
                    res.add("exerciseGuide", guide.deepCopy());
                }
                usage.addProperty("usageStartDatetime", STAMP.format(start != null ? start : now.minusSeconds(duration)));
                usage.addProperty("deviceUsageDuration", duration);
                usage.addProperty("deviceUsageCount", num(stat, "exerciseCount"));
                res.add("deviceUsage", usage);
                for (String k : new String[] {"exerciseMaxAngle", "exerciseMinAngle"}) if (stat.has(k)) res.add(k, stat.get(k));
                stored.add(res);
            }
            for (JsonObject res : stored) r.state.list("exerciseResults").add(res);
        }
        return Reply.json(Reply.base(r.cmd(), true, 0));
    }

    // ---- helpers

    /** ExerciseHistoryForUser of a stored result; a guided one takes the assignment's fields. */
    private static JsonObject history(ServerState st, JsonObject res) {
        JsonObject h = new JsonObject(), a = assignment(st, num(res, "seqExercise"));
        h.addProperty("seqExercise", num(res, "seqExercise"));
        h.addProperty("isGuidedExercise", a != null);
        h.addProperty("createDatetime", text(res, "createDatetime"));
        if (a != null) {
            h.addProperty("exerciseSet", num(a, "exerciseSet"));
            h.addProperty("exerciseCourseLength", num(res, "exerciseCourseLength"));
            h.addProperty("exerciseStatus", num(a, "exerciseStatus"));
            h.addProperty("exerciseEndDatetime", text(a, "exerciseEndDatetime"));
            h.addProperty("managerName", text(a, "managerName"));
        }
        h.add("exerciseGuide", guideOf(st, res).deepCopy());
        h.add("deviceUsage", usage(res));
        return h;
    }

    private static JsonObject usage(JsonObject res) {
        JsonObject u = res.getAsJsonObject("deviceUsage").deepCopy();
        if (!u.has("usageStartDatetime"))
            u.addProperty("usageStartDatetime", STAMP.format(stamp(text(res, "createDatetime")).minusSeconds(num(u, "deviceUsageDuration"))));
        return u;
    }

    /** The result's guide: that of the guided exercise it names by seqExercise, else its own (self-assigned). */
    static JsonObject guideOf(ServerState st, JsonObject res) {
        JsonObject a = assignment(st, num(res, "seqExercise"));
        if (a != null) return a.getAsJsonObject("exerciseGuide");
        return res.has("exerciseGuide") ? res.getAsJsonObject("exerciseGuide") : new JsonObject();
    }

    /** The result's range of motion: its measured angles, else its guide's range. */
    static int rom(JsonObject res, JsonObject guide) {
        return res.has("exerciseMaxAngle") ? num(res, "exerciseMaxAngle") - num(res, "exerciseMinAngle")
                : num(guide, "exerciseGuideMaxRom") - num(guide, "exerciseGuideMinRom");
    }

    private static JsonObject assignment(ServerState st, int seqExercise) {
        if (seqExercise == 0) return null;
        for (JsonElement e : st.list("guidedExercises")) if (num(e.getAsJsonObject(), "seqExercise") == seqExercise) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray goalsOf(ServerState st, int seqUser) {
        for (JsonElement e : st.list("goals"))
            if (num(e.getAsJsonObject(), "seqUser") == seqUser) return e.getAsJsonObject().getAsJsonArray("dailyObjectList");
        return new JsonArray();
    }

    /** The user's stored results. */
    private static List<JsonObject> resultsOf(ServerState st, int seqUser) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("exerciseResults"))
            if (num(e.getAsJsonObject(), "seqUser") == seqUser) out.add(e.getAsJsonObject());
        return out;
    }

    /** By createDatetime, newest first; of results stored in the same second, the later stored first. */
    private static List<JsonObject> newestFirst(List<JsonObject> results) {
        Collections.reverse(results);
        results.sort(Comparator.comparing((JsonObject res) -> stamp(text(res, "createDatetime"))).reversed());
        return results;
    }

    private static String text(JsonObject o, String key) {
        return o == null || !o.has(key) || !o.get(key).isJsonPrimitive() ? "" : o.get(key).getAsString();
    }

    private static OffsetDateTime stamp(String text) {
        try { return OffsetDateTime.parse(text, STAMP); } catch (DateTimeParseException e) { return null; }
    }

    /** The calendar day of a result in its own offset. */
    private static LocalDate date(JsonObject res) {
        return stamp(text(res, "createDatetime")).toLocalDate();
    }

    /** A request day, "yyyy-MM-dd" (a longer date-time text counts by its first ten characters). */
    private static LocalDate day(String text) {
        try { return text == null || text.length() < 10 ? null : LocalDate.parse(text.substring(0, 10)); }
        catch (DateTimeParseException e) { return null; }
    }
}
