// Stand-in REST server for tests and local runs (not the real server): telemedicine agreements, providers and their
// reservable slots, reservations with symptoms and photos, past visits, and the meeting a video visit joins.
package standin.server;

import static standin.server.Reply.fail;
import static standin.server.Reply.ok;
import static standin.server.ServerState.STAMP;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Seed keys: "telemedicine" {zone, slotMinutes, bookingDays, meetingOpensMinutesBefore}, "providers" (ManagerX fields
 * plus weekly "days" 1=Mon..7=Sun and "hours" in the clinic zone), "agreements" {agreementType, isRequired, title,
 * popupTitle, page}, "schedules" {seqUser, seqManager, startMinutes from server start, rmcType, status 0 reserved /
 * 1 done / 2 cancelled, symptoms, note, progressSec, photos}. Slots get a seqSchedule when first offered; a reserved
 * slot is no longer offered, cancelling frees it and moves the visit to the user's past visits with status 2. A camera
 * visit gets its meeting some minutes before its start; the meeting client's join/leave at the meeting's signaling URL
 * is kept in the state list "meetingAttendees".
 */
final class ScheduleRoutes {
    static final int PAGE = 10;
    // 1x1 PNG for seeded photos
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private final ServerState st;
    private final JsonObject conf;
    private final ZoneId zone;
    private final Map<String, Integer> slotSeqs = new HashMap<>();          // "seqManager@epochSecond" -> seqSchedule
    private final Map<Integer, long[]> slots = new HashMap<>();             // seqSchedule -> {seqManager, epochSecond}
    private final Map<Integer, byte[]> photos = new HashMap<>();            // photo id -> image bytes
    private final Map<Integer, List<Integer>> accepted = new HashMap<>();   // seqUser -> agreement types
    private final List<JsonObject> schedules = new ArrayList<>();
    private int nextSeq = 1001, nextPhoto = 1;

    private ScheduleRoutes(ServerState st) {
        this.st = st;
        conf = st.data.has("telemedicine") ? st.data.getAsJsonObject("telemedicine") : new JsonObject();
        zone = ZoneId.of(conf.has("zone") ? conf.get("zone").getAsString() : "UTC");
        Instant start = Instant.now().truncatedTo(ChronoUnit.MINUTES);
        for (JsonElement e : st.list("schedules")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            Instant at = start.plus(s.get("startMinutes").getAsLong(), ChronoUnit.MINUTES);
            s.addProperty("start", at.getEpochSecond());
            s.addProperty("seqSchedule", slotSeq(s.get("seqManager").getAsInt(), at.getEpochSecond()));
            JsonArray ps = new JsonArray();
            if (s.has("photos")) for (JsonElement p : s.getAsJsonArray("photos")) ps.add(photo(p.getAsString(), PNG));
            s.add("photos", ps);
            schedules.add(s);
        }
    }

    static void register(StandInServer s) {
        ScheduleRoutes t = new ScheduleRoutes(s.state());
        s.route("POST", "/teleMed/getAgreementStatus", true, r -> t.sync(t::agreementStatus, r));
        s.route("PUT", "/teleMed/updateAgreement", true, r -> t.sync(t::updateAgreement, r));
        s.route("GET", "/teleMed/agreement", false, r -> t.sync(t::agreementPage, r));
        s.route("POST", "/schedule/getMyReservedScheduleWithMeeting/v2", true, r -> t.sync(t::reserved, r));
        s.route("PUT", "/schedule/cancelScheduleForApp", true, r -> t.sync(t::cancel, r));
        s.route("POST", "/schedule/getMyPastScheduleForApp/v2", true, r -> t.sync(t::past, r));
        s.route("POST", "/schedule/reservableTimeline/getBySingleDateGroupByManagerForApp", true, r -> t.sync(t::byDate, r));
        s.route("POST", "/schedule/reservableTimeline/getManagersWeekScheduleForApp", true, r -> t.sync(t::week, r));
        s.route("PUT", "/schedule/reservableTimeline/reserveScheduleForApp", true, r -> t.sync(t::reserve, r));
        s.route("PUT", "/schedule/reservableTimeline/updateReservedScheduleForApp", true, r -> t.sync(t::update, r));
        s.route("PUT", "/schedule/reservableTimeline/reserveScheduleForApp/uploadSymptom", true, r -> t.sync(t::upload, r));
        s.route("POST", "/schedule/getWaitingScheduleForApp/v2", true, r -> t.sync(t::waiting, r));
        s.route("GET", "/schedule/symptomPhoto", false, r -> t.sync(t::photoBytes, r));
        s.route("POST", "/chime/signal", false, r -> t.sync(t::signal, r));
    }

    private Reply sync(StandInServer.Handler h, Request r) throws Exception {
        synchronized (st) { return h.handle(r); }
    }

    // ---- agreements

    /** AgreementStatus: the agreements the user has not accepted yet, each with the url of its page. */
    Reply agreementStatus(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : st.list("agreements")) {
            JsonObject a = e.getAsJsonObject();
            int type = a.get("agreementType").getAsInt();
            if (acceptedBy(r.user).contains(type)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("agreementType", type);
            m.put("isRequired", a.get("isRequired").getAsBoolean());
            m.put("title", a.get("title").getAsString());
            m.put("url", base(r) + "teleMed/agreement?type=" + type);
            m.put("popupTitle", a.get("popupTitle").getAsString());
            list.add(m);
        }
        Map<String, Object> m = ok(r);
        m.put("agreementList", list);
        return Reply.json(m);
    }

    /** UpdateAgreement: every required agreement must be accepted by now, else nothing is stored. */
    Reply updateAgreement(Request r) {
        List<Integer> types = new ArrayList<>(acceptedBy(r.user));
        if (r.body.has("agreementTypeList")) for (JsonElement e : r.body.getAsJsonArray("agreementTypeList")) types.add(e.getAsInt());
        for (JsonElement e : st.list("agreements")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("isRequired").getAsBoolean() && !types.contains(a.get("agreementType").getAsInt()))
                return fail(r, "11", "Please accept the required terms.");
        }
        accepted.put(r.user.seqUser, types);
        return Reply.json(ok(r));
    }

    Reply agreementPage(Request r) throws Exception {
        for (JsonElement e : st.list("agreements"))
            if (e.getAsJsonObject().get("agreementType").getAsString().equals(r.query.get("type")))
                return UserRoutes.page(r, e.getAsJsonObject().get("page").getAsString());
        return Reply.error(r, 404);
    }

    private List<Integer> acceptedBy(User u) { return accepted.getOrDefault(u.seqUser, List.of()); }

    // ---- providers and slots

    /** ManagerForApp: providers with free slots on the day of searchDatetime, a page of 10 at a time. */
    Reply byDate(Request r) {
        OffsetDateTime at = parse(r.str("searchDatetime"));
        if (at == null) return fail(r, "1", "searchDatetime is missing.");
        int page = r.integer("page", 0), size = r.integer("size", PAGE);
        List<Map<String, Object>> all = new ArrayList<>();
        for (JsonElement e : st.list("providers")) {
            JsonObject p = e.getAsJsonObject();
            List<Map<String, Object>> free = new ArrayList<>();
            for (long sec : freeSlots(p, at.toLocalDate(), at.getOffset())) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("scheduleExpectProgressSec", slotMinutes() * 60);
                s.put("scheduleExpectProgressTime", slotMinutes() + " min");
                s.put("scheduleExpectStartDatetime", format(sec, at.getOffset()));
                s.put("seqManager", p.get("seqManager").getAsInt());
                s.put("seqSchedule", slotSeq(p.get("seqManager").getAsInt(), sec));
                free.add(s);
            }
            if (free.isEmpty()) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("manager", managerX(p));
            m.put("reservableScheduleList", free);
            all.add(m);
        }
        Map<String, Object> m = ok(r);
        int from = Math.min(page * size, all.size()), to = Math.min(from + size, all.size());
        m.put("managerList", all.subList(from, to));
        m.put("isListOver", to >= all.size());
        return Reply.json(m);
    }

    /** WeekSchedule: Sunday..Saturday of the week of searchDatetime for one provider. */
    Reply week(Request r) {
        OffsetDateTime at = parse(r.str("searchDatetime"));
        JsonObject p = provider(r.integer("seqManager", 0));
        if (at == null || p == null) return fail(r, "1", "No such provider.");
        LocalDate sunday = at.toLocalDate().minusDays(at.getDayOfWeek().getValue() % 7);
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate d = sunday.plusDays(i);
            List<Map<String, Object>> free = new ArrayList<>();
            for (long sec : freeSlots(p, d, at.getOffset())) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("scheduleExpectStartDatetime", format(sec, at.getOffset()));
                s.put("seqSchedule", slotSeq(p.get("seqManager").getAsInt(), sec));
                free.add(s);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isAvailable", !free.isEmpty());
            m.put("reservableScheduleList", free);
            m.put("targetDatetime", STAMP.format(d.atStartOfDay().atOffset(at.getOffset())));
            days.add(m);
        }
        Map<String, Object> m = ok(r);
        m.put("weekScheduleList", days);
        return Reply.json(m);
    }

    /** Start seconds of the provider's slots within the day (in the given offset) that are ahead and not reserved. */
    private List<Long> freeSlots(JsonObject p, LocalDate day, ZoneOffset offset) {
        List<Long> out = new ArrayList<>();
        long from = day.atStartOfDay().toEpochSecond(offset), to = day.plusDays(1).atStartOfDay().toEpochSecond(offset);
        long now = Instant.now().getEpochSecond(), last = now + bookingDays() * 86400L;
        LocalDate zoneDay = Instant.ofEpochSecond(from).atZone(zone).toLocalDate().minusDays(1);
        for (int i = 0; i < 3; i++, zoneDay = zoneDay.plusDays(1)) {
            if (!contains(p.getAsJsonArray("days"), zoneDay.getDayOfWeek().getValue())) continue;
            for (JsonElement h : p.getAsJsonArray("hours")) {
                long sec = zoneDay.atTime(LocalTime.parse(h.getAsString())).atZone(zone).toEpochSecond();
                if (sec >= from && sec < to && sec > now && sec <= last && reservationAt(p.get("seqManager").getAsInt(), sec) == null)
                    out.add(sec);
            }
        }
        out.sort(null);
        return out;
    }

    private int slotSeq(int seqManager, long sec) {
        return slotSeqs.computeIfAbsent(seqManager + "@" + sec, k -> {
            slots.put(nextSeq, new long[] {seqManager, sec});
            return nextSeq++;
        });
    }

    private JsonObject reservationAt(int seqManager, long sec) {
        for (JsonObject s : schedules)
            if (s.get("status").getAsInt() == 0 && s.get("seqManager").getAsInt() == seqManager && s.get("start").getAsLong() == sec) return s;
        return null;
    }

    // ---- reservations

    /** ReserveScheduleForApp: books a free slot offered earlier; insertId is its seqSchedule. */
    Reply reserve(Request r) {
        int seq = r.integer("seqSchedule", 0);
        long[] slot = slots.get(seq);
        if (slot == null || slot[1] <= Instant.now().getEpochSecond() || reservationAt((int) slot[0], slot[1]) != null)
            return fail(r, "21", "This time is no longer available.");
        JsonObject s = new JsonObject();
        s.addProperty("seqSchedule", seq);
        s.addProperty("seqUser", r.user.seqUser);
        s.addProperty("seqManager", slot[0]);
        s.addProperty("start", slot[1]);
        s.addProperty("rmcType", r.integer("rmcType", 1));
        s.addProperty("status", 0);
        s.addProperty("symptoms", String.valueOf(r.str("scheduleSymptoms")));
        JsonArray ps = new JsonArray();
        if (r.body.has("schedulePhotoList")) for (JsonElement u : r.body.getAsJsonArray("schedulePhotoList")) ps.add(photoOf(u.getAsString()));
        s.add("photos", ps);
        schedules.add(s);
        Map<String, Object> m = ok(r);
        m.put("insertId", seq);
        return Reply.json(m);
    }

    /** UpdateScheduleForApp: new symptoms, photos added by url and removed by seq. */
    Reply update(Request r) {
        JsonObject s = own(r, 0);
        if (s == null) return fail(r, "31", "No such appointment.");
        s.addProperty("symptoms", String.valueOf(r.str("scheduleSymptoms")));
        JsonArray ps = s.getAsJsonArray("photos");
        if (r.body.has("deleteSchedulePhotoKeyList")) for (JsonElement k : r.body.getAsJsonArray("deleteSchedulePhotoKeyList"))
            for (int i = ps.size() - 1; i >= 0; i--) if (ps.get(i).getAsJsonObject().get("seq").getAsInt() == k.getAsInt()) ps.remove(i);
        if (r.body.has("addSchedulePhotoUrlList")) for (JsonElement u : r.body.getAsJsonArray("addSchedulePhotoUrlList")) ps.add(photoOf(u.getAsString()));
        return Reply.json(ok(r));
    }

    /** CancelScheduleForApp: frees the slot; the visit goes to the past visits as cancelled (status 2). */
    Reply cancel(Request r) {
        JsonObject s = own(r, 0);
        if (s == null) return fail(r, "31", "No such appointment.");
        s.addProperty("status", 2);
        Map<String, Object> m = ok(r);
        m.put("seqSchedule", s.get("seqSchedule").getAsInt());
        return Reply.json(m);
    }

    /** Telemedicine: the user's reserved visits by start time, each with its meeting once it opens. */
    Reply reserved(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject s : mine(r, 0)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("schedule", schedule(r, s, false));
            m.put("manager", manager(s));
            m.put("meeting", meeting(r, s));
            list.add(m);
        }
        Map<String, Object> m = ok(r);
        m.put("scheduleList", list);
        return Reply.json(m);
    }

    /** WaitingScheduleForApp: one reserved visit with its symptoms, photos, provider and meeting. */
    Reply waiting(Request r) {
        JsonObject s = own(r, 0);
        if (s == null) return fail(r, "31", "No such appointment.");
        Map<String, Object> m = ok(r);
        m.put("schedule", schedule(r, s, true));
        m.put("manager", managerX(provider(s.get("seqManager").getAsInt())));
        m.put("meeting", meeting(r, s));
        return Reply.json(m);
    }

    /** MedicalRecords: done and cancelled visits, newest first, a page at a time. */
    Reply past(Request r) {
        List<JsonObject> done = new ArrayList<>(mine(r, 1));
        done.addAll(mine(r, 2));
        done.sort((a, b) -> Long.compare(b.get("start").getAsLong(), a.get("start").getAsLong()));
        int page = r.integer("page", 0), size = r.integer("size", PAGE);
        int from = Math.min(page * size, done.size()), to = Math.min(from + size, done.size());
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject s : done.subList(from, to)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("schedule", schedule(r, s, true));
            m.put("manager", manager(s));
            list.add(m);
        }
        Map<String, Object> m = ok(r);
        m.put("scheduleList", list);
        m.put("isListOver", to >= done.size());
        return Reply.json(m);
    }

    private List<JsonObject> mine(Request r, int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : schedules)
            if (s.get("seqUser").getAsInt() == r.user.seqUser && s.get("status").getAsInt() == status) out.add(s);
        out.sort((a, b) -> Long.compare(a.get("start").getAsLong(), b.get("start").getAsLong()));
        return out;
    }

    private JsonObject own(Request r, int status) {
        for (JsonObject s : mine(r, status)) if (s.get("seqSchedule").getAsInt() == r.integer("seqSchedule", -1)) return s;
        return null;
    }

    private Map<String, Object> schedule(Request r, JsonObject s, boolean details) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seqSchedule", s.get("seqSchedule").getAsInt());
        m.put("seqManager", s.get("seqManager").getAsInt());
        m.put("scheduleStatus", s.get("status").getAsInt());
        m.put("scheduleExpectStartDatetime", format(s.get("start").getAsLong(), null));
        m.put("scheduleExpectProgressSec", slotMinutes() * 60);
        if (!details) return m;
        m.put("scheduleSymptoms", s.get("symptoms").getAsString());
        m.put("scheduleNote", s.has("note") ? s.get("note").getAsString() : "");
        m.put("scheduleProgressSec", s.has("progressSec") ? s.get("progressSec").getAsInt() : 0);
        JsonArray ps = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("photos")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            for (String k : new String[] {"imageUrl", "thumbnailImageUrl"})
                if (p.get(k).getAsString().startsWith("/")) p.addProperty(k, base(r) + p.get(k).getAsString().substring(1));
            ps.add(p);
        }
        m.put("schedulePhotoList", ps);
        return m;
    }

    /** telemedicine/medicalRecords Manager (managerSpecialist). */
    private Map<String, Object> manager(JsonObject s) {
        JsonObject p = provider(s.get("seqManager").getAsInt());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seqManager", p.get("seqManager").getAsInt());
        m.put("managerName", p.get("managerName").getAsString());
        m.put("managerImageUrl", p.get("managerImageUrl").getAsString());
        m.put("managerSpecialist", p.get("managerSpecialty").getAsString());
        return m;
    }

    /** appointment ManagerX. */
    private static Map<String, Object> managerX(JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"managerBackground", "managerImageUrl", "managerLanguageList", "managerName",
                "managerProfessionalEducation", "managerSpecialty", "managerYearsOfExperience"})
            m.put(k, p.has(k) ? p.get(k).getAsString() : "");
        m.put("seqManager", p.get("seqManager").getAsInt());
        return m;
    }

    private JsonObject provider(int seqManager) {
        for (JsonElement e : st.list("providers")) if (e.getAsJsonObject().get("seqManager").getAsInt() == seqManager) return e.getAsJsonObject();
        return null;
    }

    // ---- meetings

    /** {Meeting, Attendee} of a camera visit from some minutes before its start; null before that. */
    private JsonObject meeting(Request r, JsonObject s) {
        long opens = s.get("start").getAsLong() - 60L * (conf.has("meetingOpensMinutesBefore") ? conf.get("meetingOpensMinutesBefore").getAsInt() : 10);
        if (s.get("rmcType").getAsInt() != 1 || Instant.now().getEpochSecond() < opens) return null;
        if (!s.has("meeting")) {
            String signal = base(r) + "chime/signal";
            JsonObject placement = new JsonObject();
            // All media placement urls here, signaling included, point to this server's
            // /chime/signal route and the region is "local", unlike an Amazon Chime meeting, whose
            // placement gives separate audio, signaling and TURN endpoints in an AWS region.
            for (String k : new String[] {"AudioHostUrl", "AudioFallbackUrl", "ScreenDataUrl", "ScreenSharingUrl", "ScreenViewingUrl", "TurnControlUrl"})
                placement.addProperty(k, signal);
            placement.addProperty("SignalingUrl", signal);
            JsonObject meeting = new JsonObject(), attendee = new JsonObject(), both = new JsonObject();
            meeting.addProperty("ExternalMeetingId", "schedule-" + s.get("seqSchedule").getAsInt());
            meeting.addProperty("MeetingId", UUID.randomUUID().toString());
            meeting.addProperty("MediaRegion", "local");
            meeting.add("MediaPlacement", placement);
            attendee.addProperty("ExternalUserId", r.user.seqUserId);
            attendee.addProperty("AttendeeId", UUID.randomUUID().toString());
            attendee.addProperty("JoinToken", ServerState.randomToken());
            both.add("Meeting", meeting);
            both.add("Attendee", attendee);
            s.add("meeting", both);
        }
        return s.getAsJsonObject("meeting");
    }

    /** The meeting client's join/leave {action, MeetingId, AttendeeId, JoinToken}: checked against the visit's meeting. */
    Reply signal(Request r) {
        for (JsonObject s : schedules) {
            if (!s.has("meeting")) continue;
            JsonObject m = s.getAsJsonObject("meeting");
            if (!m.getAsJsonObject("Meeting").get("MeetingId").getAsString().equals(r.str("MeetingId"))) continue;
            JsonObject a = m.getAsJsonObject("Attendee");
            if (!a.get("AttendeeId").getAsString().equals(r.str("AttendeeId")) || !a.get("JoinToken").getAsString().equals(r.str("JoinToken")))
                return Reply.error(r, 403);
            JsonArray present = st.list("meetingAttendees"); // {seqSchedule, MeetingId, AttendeeId} of who is in a meeting
            for (int i = present.size() - 1; i >= 0; i--)
                if (present.get(i).getAsJsonObject().get("AttendeeId").equals(a.get("AttendeeId"))) present.remove(i);
            if ("join".equals(r.str("action"))) {
                JsonObject in = new JsonObject();
                in.add("seqSchedule", s.get("seqSchedule"));
                in.addProperty("MeetingId", r.str("MeetingId"));
                in.add("AttendeeId", a.get("AttendeeId"));
                present.add(in);
            }
            return Reply.json(Reply.base(r.cmd(), true, 0));
        }
        return Reply.error(r, 404);
    }

    // ---- photos

    /** UploadSymptom: keeps the "image" part of the multipart body and answers its url. */
    Reply upload(Request r) {
        byte[] image = multipartPart(r.header("content-type"), r.raw, "image");
        if (image == null || image.length == 0) return fail(r, "41", "No image.");
        Map<String, Object> m = ok(r);
        m.put("imageUrl", base(r) + "schedule/symptomPhoto?id=" + store(image));
        return Reply.json(m);
    }

    Reply photoBytes(Request r) {
        byte[] b = null;
        try { b = photos.get(Integer.parseInt(r.query.get("id"))); } catch (RuntimeException ignored) { }
        return b == null ? Reply.error(r, 404) : Reply.bytes("image/png", b);
    }

    private int store(byte[] image) {
        photos.put(nextPhoto, image);
        return nextPhoto++;
    }

    /** A SchedulePhoto {seq, imageUrl, thumbnailImageUrl} of a seeded file name, stored as a 1x1 image. */
    private JsonObject photo(String name, byte[] bytes) {
        int id = store(bytes);
        JsonObject p = new JsonObject();
        p.addProperty("seq", id);
        p.addProperty("imageUrl", "/schedule/symptomPhoto?id=" + id + "&name=" + name);
        p.addProperty("thumbnailImageUrl", "/schedule/symptomPhoto?id=" + id);
        return p;
    }

    /** A SchedulePhoto of an uploaded image's url (its id becomes the seq). */
    private static JsonObject photoOf(String url) {
        JsonObject p = new JsonObject();
        String id = url.replaceAll(".*[?&]id=(\\d+).*", "$1");
        p.addProperty("seq", id.matches("\\d+") ? Integer.parseInt(id) : 0);
        p.addProperty("imageUrl", url);
        p.addProperty("thumbnailImageUrl", url);
        return p;
    }

    // ---- helpers

    private int slotMinutes() { return conf.has("slotMinutes") ? conf.get("slotMinutes").getAsInt() : 30; }

    private int bookingDays() { return conf.has("bookingDays") ? conf.get("bookingDays").getAsInt() : 21; }

    private String format(long sec, ZoneOffset offset) {
        Instant at = Instant.ofEpochSecond(sec);
        return STAMP.format(offset == null ? at.atZone(zone) : at.atOffset(offset));
    }

    private static OffsetDateTime parse(String s) {
        try { return s == null ? null : OffsetDateTime.parse(s, STAMP); } catch (RuntimeException e) { return null; }
    }

    private static boolean contains(JsonArray a, int v) {
        for (JsonElement e : a) if (e.getAsInt() == v) return true;
        return false;
    }

    private static String base(Request r) { return "http://" + r.header("host") + "/"; }


    /** The named part of a multipart/form-data body (bytes kept as ISO-8859-1 chars while searching). */
    static byte[] multipartPart(String contentType, byte[] body, String name) {
        if (contentType == null || body == null || !contentType.contains("boundary=")) return null;
        String delim = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (int at = text.indexOf(delim), next; at >= 0 && (next = text.indexOf(delim, at + delim.length())) >= 0; at = next) {
            String part = text.substring(at + delim.length(), next);
            int head = part.indexOf("\r\n\r\n");
            if (head >= 0 && part.substring(0, head).contains("name=\"" + name + "\""))
                return part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1); // less the CRLF before the delimiter
        }
        return null;
    }
}
