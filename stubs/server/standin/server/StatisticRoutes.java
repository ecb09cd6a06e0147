// Stand-in REST server for tests and local runs (not the real server): the analysis statistics, computed from the
// exercise results the server holds for the user.
package standin.server;

import static standin.server.ExerciseRoutes.guideOf;
import static standin.server.ExerciseRoutes.rom;
import static standin.server.ServerState.num;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Map;

/**
 * Data key "exerciseResults" [{seqUser, createDatetime (yyyy-MM-dd'T'HH:mm:ssXXX), deviceUsage{deviceUsageDuration
 * (seconds), deviceUsageCount}, optional exerciseMaxAngle/exerciseMinAngle, and exerciseGuide{exerciseGuidePosition,
 * exerciseGuideDirection, exerciseGuideMinRom, exerciseGuideMaxRom} or seqExercise naming a "guidedExercises" entry}].
 */
final class StatisticRoutes {
    static final int BAD_INPUT = 1;
    /** AnalysisDataItem.dataType: 1 exercise minutes, 2 repetitions, 3 widest range of motion, 4 exercises done. */
    static final int TIME = 1, COUNT = 2, ROM = 3, DONE = 4;
    static final int MAX_DAYS = 400;

    private StatisticRoutes() {}

    static void register(StandInServer s) {
        s.route("POST", "/statistic/getDataForApp", true, StatisticRoutes::dataForApp);
    }

    /**
     * ResponseAnalysisData: for each day from startDatetime to endDatetime (yyyy-MM-dd, both included), the user's
     * results at the body part (position) and side (direction) summed up per dataType, one AnalysisItem a day.
     */
    static Reply dataForApp(Request r) {
        LocalDate from = day(r.str("startDatetime")), to = day(r.str("endDatetime"));
        int position = r.integer("position", 0), direction = r.integer("direction", 0);
        if (from == null || to == null || from.isAfter(to) || ChronoUnit.DAYS.between(from, to) >= MAX_DAYS)
            return Reply.failure(r, BAD_INPUT);
        int days = (int) ChronoUnit.DAYS.between(from, to) + 1;
        float[][] v = new float[DONE + 1][days];
        synchronized (r.state) {
            for (JsonElement e : r.state.list("exerciseResults")) {
                JsonObject res = e.getAsJsonObject(), guide = guideOf(r.state, res);
                LocalDate date = date(res);
                if (num(res, "seqUser") != r.user.seqUser || num(guide, "exerciseGuidePosition") != position
                        || num(guide, "exerciseGuideDirection") != direction || date == null || date.isBefore(from) || date.isAfter(to))
                    continue;
                int i = (int) ChronoUnit.DAYS.between(from, date);
                JsonObject usage = res.has("deviceUsage") ? res.getAsJsonObject("deviceUsage") : new JsonObject();
                v[TIME][i] += num(usage, "deviceUsageDuration") / 60f;
                v[COUNT][i] += num(usage, "deviceUsageCount");
                v[ROM][i] = Math.max(v[ROM][i], rom(res, guide));
                v[DONE][i] += 1;
            }
        }
        JsonArray dataList = new JsonArray();
        for (int type = TIME; type <= DONE; type++) {
            JsonArray items = new JsonArray();
            for (int i = 0; i < days; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("date", from.plusDays(i).toString());
                item.addProperty("index", i);
                item.addProperty("value", Math.round(v[type][i] * 10) / 10f);
                items.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("dataType", type);
            data.add("dataList", items);
            dataList.add(data);
        }
        Map<String, Object> m = Reply.base(r.cmd(), true, 0);
        m.put("dataList", dataList);
        return Reply.json(m);
    }

    /** The calendar day of a result in its own offset. */
    private static LocalDate date(JsonObject res) {
        try { return OffsetDateTime.parse(res.get("createDatetime").getAsString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME).toLocalDate(); }
        catch (RuntimeException ex) { return null; }
    }

    private static LocalDate day(String text) {
        try { return text == null ? null : LocalDate.parse(text); } catch (DateTimeParseException e) { return null; }
    }
}
