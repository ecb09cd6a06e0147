// Stand-in REST server for tests and local runs (not the real server): the Today tab's home info, and the
// tutorials with their images.
package standin.server;

import static standin.server.ExerciseRoutes.guideOf;
import static standin.server.ExerciseRoutes.rom;
import static standin.server.ServerState.num;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Data keys: "goals" [{seqUser, dailyObjectList:[{position, direction, sets, times (minutes)}]}]; "exerciseResults"
 * [{seqUser, createDatetime (or daysAgo in the seed), deviceUsage{deviceUsageDuration (seconds)}, exerciseGuide
 * {exerciseGuidePosition, exerciseGuideDirection, exerciseGuideMinRom, exerciseGuideMaxRom} or seqExercise naming a
 * "guidedExercises" entry}]; "tutorials" {app: ResponseAppTutorial, devices: [TutorialItem]} whose image urls are
 * file names in tutorial/ beside the data file (class path /stubs/tutorial/), served under /tutorial/image/.
 */
final class HomeRoutes {
    static final int BAD_INPUT = 1, NO_TUTORIAL = 2;

    private HomeRoutes() {}

    static void register(StandInServer s) {
        s.route("POST", "/user/getAppHomeInfo", true, HomeRoutes::homeInfo);
        s.route("POST", "/tutorial/appTutorial", true, HomeRoutes::appTutorial);
        s.route("POST", "/tutorial/typedDeviceTutorial", true, HomeRoutes::deviceTutorial);
        for (String name : imageNames(s.state().data.getAsJsonObject("tutorials")))
            s.route("GET", "/tutorial/image/" + name, false, r -> image(r, name));
    }

    /**
     * ResponseAppHomeInfo for the day in the request's time zone: todayGoalStatus sums the user's goal minutes (times)
     * and the minutes done today toward each goal (elapsedTimes, at most the goal's); todayDeviceUsageDataInfoList has
     * one entry per part and side with a goal or a result: today's widest range of motion and minutes, and those of
     * the latest earlier day with results (lastStatus, absent if none).
     */
    static Reply homeInfo(Request r) {
        ZoneId zone;
        try { zone = r.str("tz") == null ? ZoneId.systemDefault() : ZoneId.of(r.str("tz")); }
        catch (DateTimeException e) { return Reply.failure(r, BAD_INPUT); }
        LocalDate today = LocalDate.now(zone);
        Map<Integer, JsonArray> goals = new TreeMap<>();            // part*10+side -> goals
        Map<Integer, TreeMap<LocalDate, int[]>> days = new TreeMap<>(); // part*10+side -> day -> {rom, seconds}
        synchronized (r.state) {
            for (JsonElement e : r.state.list("goals"))
                if (num(e.getAsJsonObject(), "seqUser") == r.user.seqUser)
                    for (JsonElement g : e.getAsJsonObject().getAsJsonArray("dailyObjectList"))
                        goals.computeIfAbsent(key(g.getAsJsonObject(), "position", "direction"), k -> new JsonArray()).add(g);
            for (JsonElement e : r.state.list("exerciseResults")) {
                JsonObject res = e.getAsJsonObject(), guide = guideOf(r.state, res);
                if (num(res, "seqUser") != r.user.seqUser) continue;
                int[] day = days.computeIfAbsent(key(guide, "exerciseGuidePosition", "exerciseGuideDirection"), k -> new TreeMap<>())
                        .computeIfAbsent(date(res, zone), d -> new int[2]);
                day[0] = Math.max(day[0], rom(res, guide));
                day[1] += num(res.getAsJsonObject("deviceUsage"), "deviceUsageDuration");
            }
        }
        int times = 0, elapsed = 0;
        for (Map.Entry<Integer, JsonArray> g : goals.entrySet()) {
            int[] done = days.getOrDefault(g.getKey(), new TreeMap<>()).getOrDefault(today, new int[2]);
            for (JsonElement goal : g.getValue()) {
                int minutes = num(goal.getAsJsonObject(), "times");
                times += minutes;
                elapsed += Math.min(minutes, done[1] / 60);
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("times", times);
        status.addProperty("elapsedTimes", elapsed);
        status.addProperty("percentage", times == 0 ? 0f : elapsed * 100f / times);
        TreeMap<Integer, TreeMap<LocalDate, int[]>> parts = new TreeMap<>(days);
        for (Integer k : goals.keySet()) parts.putIfAbsent(k, new TreeMap<>());
        JsonArray usage = new JsonArray();
        for (Map.Entry<Integer, TreeMap<LocalDate, int[]>> p : parts.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("position", p.getKey() / 10);
            item.addProperty("direction", p.getKey() % 10);
            item.add("todayStatus", goalStatus(p.getValue().getOrDefault(today, new int[2])));
            Map.Entry<LocalDate, int[]> last = p.getValue().lowerEntry(today);
            if (last != null) item.add("lastStatus", goalStatus(last.getValue()));
            usage.add(item);
        }
        Map<String, Object> m = Reply.base(r.cmd(), true, 0);
        m.put("todayGoalStatus", status);
        m.put("todayDeviceUsageDataInfoList", usage);
        return Reply.json(m);
    }

    /** ResponseAppTutorial {title (string resource name), tutorialImageList[{no, url, button, action}]}. */
    static Reply appTutorial(Request r) {
        JsonObject app = tutorials(r).getAsJsonObject("app");
        if (app == null) return Reply.failure(r, NO_TUTORIAL);
        Map<String, Object> m = Reply.base(r.cmd(), true, 0);
        m.put("title", app.get("title").getAsString());
        m.put("tutorialImageList", withUrls(r, app.getAsJsonArray("tutorialImageList")));
        return Reply.json(m);
    }

    /** ResponseDeviceTutorial {tutorial{tutorialType, sceneList[{sceneType, sceneTitle, imageList}]}} of seqDeviceType 1. */
    static Reply deviceTutorial(Request r) {
        int type = r.integer("tutorialType", -1);
        if (r.integer("seqDeviceType", 0) != 1) return Reply.failure(r, BAD_INPUT);
        JsonArray devices = tutorials(r).getAsJsonArray("devices");
        if (devices != null) for (JsonElement e : devices) {
            if (num(e.getAsJsonObject(), "tutorialType") != type) continue;
            JsonObject tutorial = e.getAsJsonObject().deepCopy();
            for (JsonElement scene : tutorial.getAsJsonArray("sceneList"))
                scene.getAsJsonObject().add("imageList", withUrls(r, scene.getAsJsonObject().getAsJsonArray("imageList")));
            Map<String, Object> m = Reply.base(r.cmd(), true, 0);
            m.put("tutorial", tutorial);
            return Reply.json(m);
        }
        return Reply.failure(r, NO_TUTORIAL);
    }

    /** A tutorial image file from tutorial/ beside the data file, or from the class path (/stubs/tutorial/). */
    static Reply image(Request r, String name) throws Exception {
        Path dir = r.state.dataDir == null ? null : r.state.dataDir.resolve("tutorial");
        if (dir != null && Files.exists(dir.resolve(name))) return Reply.bytes("image/png", Files.readAllBytes(dir.resolve(name)));
        try (InputStream in = HomeRoutes.class.getResourceAsStream("/stubs/tutorial/" + name)) {
            return in == null ? Reply.error(r, 404) : Reply.bytes("image/png", in.readAllBytes());
        }
    }

    // ---- helpers

    private static JsonObject tutorials(Request r) {
        JsonElement t = r.state.data.get("tutorials");
        return t != null && t.isJsonObject() ? t.getAsJsonObject() : new JsonObject();
    }

    /** The image names of every tutorial page in the seed. */
    private static Set<String> imageNames(JsonObject tutorials) {
        Set<String> names = new TreeSet<>();
        if (tutorials == null) return names;
        JsonArray lists = new JsonArray();
        if (tutorials.has("app")) lists.add(tutorials.getAsJsonObject("app").getAsJsonArray("tutorialImageList"));
        if (tutorials.has("devices")) for (JsonElement d : tutorials.getAsJsonArray("devices"))
            for (JsonElement s : d.getAsJsonObject().getAsJsonArray("sceneList")) lists.add(s.getAsJsonObject().getAsJsonArray("imageList"));
        for (JsonElement list : lists) for (JsonElement i : list.getAsJsonArray()) names.add(i.getAsJsonObject().get("url").getAsString());
        return names;
    }

    /** The pages with each image name made into this server's absolute url (Glide loads it as given). */
    private static JsonArray withUrls(Request r, JsonArray images) {
        JsonArray out = new JsonArray();
        for (JsonElement e : images) {
            JsonObject page = e.getAsJsonObject().deepCopy();
            page.addProperty("url", "http://" + r.header("host") + "/tutorial/image/" + page.get("url").getAsString());
            out.add(page);
        }
        return out;
    }

    private static JsonObject goalStatus(int[] day) {
        JsonObject s = new JsonObject();
        s.addProperty("deviceUsageRom", day[0]);
        s.addProperty("deviceUsageDuration", day[1] / 60);
        return s;
    }

    private static LocalDate date(JsonObject res, ZoneId zone) {
        return OffsetDateTime.parse(res.get("createDatetime").getAsString()).atZoneSameInstant(zone).toLocalDate();
    }

    private static int key(JsonObject o, String position, String direction) {
        return num(o, position) * 10 + num(o, direction);
    }
}
