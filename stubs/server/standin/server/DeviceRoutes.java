// Stand-in REST server for tests and local runs (not the real server): the user's devices (register, list, unregister)
// and their firmware and ESP flags.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Devices are kept under the seed's "devices" key as DeviceModel objects; "deviceTypes" gives each type's release
 * name, parts and firmware (latestFwVer, minFwVer, fwUpdateURL); "espSerials" lists the devices built with the ESP
 * chip. A device is flagged for update below latestFwVer, for an emergency update below minFwVer.
 */
final class DeviceRoutes {
    /** failedCode of every refusal (the app reads 1 as "not registered" / "no device"). */
    static final int REFUSED = 1;

    private DeviceRoutes() {}

    static void register(StandInServer s) {
        s.route("POST", "/device/register", true, DeviceRoutes::register);
        s.route("POST", "/device/myDeviceList", true, DeviceRoutes::list);
        s.route("POST", "/device/myDeviceList/v2", true, DeviceRoutes::list);
        s.route("POST", "/device/unregister", true, DeviceRoutes::unregister);
        s.route("POST", "/device/versionCheck", true, DeviceRoutes::versionCheck);
        s.route("POST", "/esp", true, DeviceRoutes::esp);
    }

    /** BaseModel: stores the device for the user; refused when the serial is missing or another user's. */
    static Reply register(Request r) {
        String serial = r.str("serialNum");
        if (serial == null || serial.isBlank()) return Reply.failure(r, REFUSED);
        synchronized (r.state) {
            JsonObject device = find(r.state, serial);
            if (device != null && device.get("seqUser").getAsInt() != r.user.seqUser)
                return Reply.failure(r, REFUSED);
            JsonObject type = type(r.state, r.integer("seqDeviceType", 1));
            if (type == null) return Reply.failure(r, REFUSED);
            if (device == null) {
                device = new JsonObject();
                device.addProperty("seqDevice", r.state.nextSeq("devices", "seqDevice"));
                r.state.list("devices").add(device);
            }
            device.addProperty("seqUser", r.user.seqUser);
            device.addProperty("deviceMac", str(r, "deviceMac"));
            device.addProperty("seqDeviceType", type.get("seqDeviceType").getAsInt());
            device.addProperty("deviceReleaseName", type.get("deviceReleaseName").getAsString());
            device.addProperty("deviceSupportPosition", type.get("deviceSupportPosition").getAsString());
            device.addProperty("deviceLocalIp", str(r, "deviceLocalIp"));
            device.addProperty("serialNum", serial);
            device.addProperty("fwVer", str(r, "fwVer"));
            device.addProperty("mtrVer", str(r, "mtrVer"));
            device.addProperty("macAddr", str(r, "deviceMac"));
            device.addProperty("homeWifi", str(r, "homeWifi"));
            flags(r.state, device);
        }
        return Reply.json(Reply.base(r.cmd(), true, 0));
    }

    /** DeviceListModel; failedCode 1 and an empty list when the user has no device. */
    static Reply list(Request r) {
        JsonArray devices = mine(r);
        Map<String, Object> m = Reply.base(r.cmd(), !devices.isEmpty(), devices.isEmpty() ? REFUSED : 0);
        m.put("deviceList", devices);
        return Reply.json(m);
    }

    /** BaseModel: removes the user's device with the serial; refused for any other. */
    static Reply unregister(Request r) {
        synchronized (r.state) {
            JsonObject device = find(r.state, r.str("serialNum"));
            if (device == null || device.get("seqUser").getAsInt() != r.user.seqUser)
                return Reply.failure(r, REFUSED);
            r.state.list("devices").remove(device);
        }
        return Reply.json(Reply.base(r.cmd(), true, 0));
    }

    /** DeviceVersionCheckModel {failedCode, failedMsg, isSuccess, deviceList: RecordModel[]} for the user's devices. */
    static Reply versionCheck(Request r) {
        List<Map<String, Object>> records = new ArrayList<>();
        synchronized (r.state) {
            for (JsonElement e : mine(r)) {
                JsonObject d = e.getAsJsonObject();
                JsonObject type = type(r.state, d.get("seqDeviceType").getAsInt());
                records.add(Map.of("serialNum", d.get("serialNum").getAsString(), "deviceMac", d.get("deviceMac").getAsString(),
                        "isFwUpdate", d.get("isFwUpdate").getAsBoolean(),
                        "isEmergencyFwUpdate", older(d, type, "minFwVer")));
            }
        }
        Map<String, Object> m = Reply.ok(r);
        m.put("deviceList", records);
        return Reply.json(m);
    }

    /** EspCheckModel {failedCode, failedMsg, isSuccess}: isSuccess when the named device has the ESP chip. */
    static Reply esp(Request r) {
        String name = r.str("deviceName");
        boolean esp = false;
        for (JsonElement e : r.state.list("espSerials")) esp |= e.getAsString().equals(name);
        return esp ? Reply.json(Reply.ok(r)) : Reply.fail(r, String.valueOf(REFUSED), "");
    }

    private static JsonArray mine(Request r) {
        synchronized (r.state) {
            JsonArray mine = r.state.devicesOf(r.user.seqUser);
            for (JsonElement d : mine) flags(r.state, d.getAsJsonObject());
            return mine;
        }
    }

    private static void flags(ServerState state, JsonObject device) {
        JsonObject type = type(state, device.get("seqDeviceType").getAsInt());
        boolean update = older(device, type, "latestFwVer");
        device.addProperty("isFwUpdate", update);
        device.addProperty("fwUpdateURL", update ? type.get("fwUpdateURL").getAsString() : "");
    }

    private static boolean older(JsonObject device, JsonObject type, String key) {
        return type != null && ServerState.compareVersions(device.get("fwVer").getAsString(), type.get(key).getAsString()) < 0;
    }

    private static JsonObject find(ServerState state, String serial) {
        for (JsonElement d : state.list("devices"))
            if (d.getAsJsonObject().get("serialNum").getAsString().equals(serial)) return d.getAsJsonObject();
        return null;
    }

    private static JsonObject type(ServerState state, int seqDeviceType) {
        for (JsonElement t : state.list("deviceTypes"))
            if (t.getAsJsonObject().get("seqDeviceType").getAsInt() == seqDeviceType) return t.getAsJsonObject();
        return null;
    }

    private static String str(Request r, String key) {
        String v = r.str(key);
        return v == null ? "" : v;
    }
}
