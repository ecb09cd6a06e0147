// Device stand-in for tests and runs (the rehabilitation device is not rebuilt): its set-up socket, ESP-Touch and its
// control socket on 127.0.0.1, answering as the app's code speaks to them.
package standin.device;

import app.common.ApiHeaders;
import app.common.BandCommand;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlevio.rebless.models.DeviceConnectInfoModel;
import com.garlevio.rebless.models.WifiDataModel;
import com.garlevio.rebless.models.WifiModel;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The device: a set-up socket (its own access point's 192.168.4.1:3333 on a real device), ESP-Touch (UDP) and the
 * control socket (port 4444 on a real device), each on 127.0.0.1 at a port given to start (0 = a free one).
 * <ul>
 * <li>Set-up: WifiSerach/EspWifiSerach answer the networks it sees as WifiModel JSON; HomeWifiInfo + {"ssid","pw"}
 * joins that network when the password is the one its router takes (else the device stays silent) and answers the
 * device info as DeviceConnectInfoModel JSON, its addresses this machine's; the app then acknowledges with 0x01.
 * Sniff answers the device info (no address yet) and makes it listen for ESP-Touch.</li>
 * <li>ESP-Touch: while sniffing, decodes the SSID and password from the lengths of the data code; when they join a
 * network it sees, answers the sender on port 18266 with len(ssid)+len(pw)+9, its MAC and its IPv4.</li>
 * <li>Control: sends 0x01 on connect; takes DeviceFirmwareUpdate + URL (and restarts, closing the link, unless told
 * not to); hands every other packet to the Session.</li>
 * </ul>
 */
public final class DeviceStandIn implements AutoCloseable {
    public static final String HOST = "127.0.0.1";
    static final int ESPTOUCH_REPLY_PORT = 18266;
    /** Writes the app's models as its Jackson reads them (Parcelable's getStability is no key of theirs). */
    private static final ObjectMapper JSON = new ObjectMapper().addMixIn(android.os.Parcelable.class, NoStability.class);

    @JsonIgnoreProperties("stability")
    private abstract static class NoStability { }

    /** A network the device can see; password is the one its router takes, "" for an open network. */
    public static final class Network {
        public final String ssid, bssid, password;
        public final int rssi, channel;

        public Network(String ssid, String bssid, int rssi, int channel, String password) {
            this.ssid = ssid; this.bssid = bssid; this.rssi = rssi; this.channel = channel; this.password = password;
        }

        WifiDataModel model() {
            return new WifiDataModel(ssid, bssid, rssi, password.isEmpty() ? 0 : 1, channel);
        }
    }

    public volatile String serialNum = "RHSW0001", macAddr = "A0:B1:C2:D3:E4:F5", fwVer = "1.0.0", mtrVer = "1.0.0";
    /** The networks it sees: at start HomeNet (password homepass1) and the open CafeOpen. */
    public final List<Network> networks = new CopyOnWriteArrayList<>();
    /** The network the device joined, null before; its address on it is this machine's. */
    public volatile Network joined;
    /** The SSID of each HomeWifiInfo the device was sent. */
    public final List<String> joinAttempts = new CopyOnWriteArrayList<>();
    /** The app acknowledged the device info with 0x01. */
    public volatile boolean acknowledged;
    public volatile boolean sniffing;
    /** Restart (close the control link) after taking a firmware update. */
    public volatile boolean rebootsOnUpdate = true;
    public final List<String> firmwareUrls = new CopyOnWriteArrayList<>();
    /** Each packet read on the control socket, in order. */
    public final List<byte[]> controlPackets = new CopyOnWriteArrayList<>();
    public final Session session;

    private final ServerSocket setup, control;
    private final DatagramSocket espTouch;
    private final List<Socket> links = new CopyOnWriteArrayList<>();
    private volatile Socket controlLink;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "device-standin");
        t.setDaemon(true);
        return t;
    });

    private DeviceStandIn(int setupPort, int espTouchPort, int controlPort) throws IOException {
        InetAddress host = InetAddress.getByName(HOST);
        setup = new ServerSocket(setupPort, 50, host);
        control = new ServerSocket(controlPort, 50, host);
        espTouch = new DatagramSocket(new InetSocketAddress(host, espTouchPort));
        networks.add(new Network("HomeNet", "12:34:56:78:9a:bc", -48, 6, "homepass1"));
        networks.add(new Network("CafeOpen", "22:34:56:78:9a:bc", -70, 11, ""));
        session = new Session(this::sendControl);
        threads.execute(() -> accept(setup, this::serveSetup));
        threads.execute(() -> accept(control, this::serveControl));
        threads.execute(this::serveEspTouch);
    }

    public static DeviceStandIn start(int setupPort, int espTouchPort, int controlPort) throws IOException {
        return new DeviceStandIn(setupPort, espTouchPort, controlPort);
    }

    public int setupPort() { return setup.getLocalPort(); }
    public int espTouchPort() { return espTouch.getLocalPort(); }
    public int controlPort() { return control.getLocalPort(); }

    /** Points the app's settings at this device: set-up address, ESP-Touch targets and port, control port. */
    public DeviceStandIn pointApp() {
        ApiHeaders.put("device_setup_ip", HOST);
        ApiHeaders.put("device_setup_port", setupPort());
        ApiHeaders.put("esptouch_broadcast_host", HOST);
        ApiHeaders.put("esptouch_multicast_host", HOST);
        ApiHeaders.put("esptouch_port", espTouchPort());
        ApiHeaders.put("device_control_port", controlPort());
        return this;
    }

    public Network network(String ssid) {
        for (Network n : networks) if (n.ssid.equals(ssid)) return n;
        return null;
    }

    /** The device info as DeviceConnectInfoModel maps it; the addresses are empty until it joined a network. */
    public String infoJson() {
        String ip = joined == null ? "" : HOST;
        try {
            return JSON.writeValueAsString(new DeviceConnectInfoModel(ip, 1, "1", serialNum, ip, fwVer, mtrVer, macAddr,
                    joined == null ? "" : joined.ssid));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        closeQuietly(setup);
        closeQuietly(control);
        espTouch.close();
        for (Socket s : links) closeQuietly(s);
        threads.shutdownNow();
    }

    // ---- set-up socket

    private void serveSetup(Socket s) throws IOException {
        byte[] buffer = new byte[4096];
        InputStream in = s.getInputStream();
        for (int n; (n = in.read(buffer)) != -1; ) {
            byte[] packet = Arrays.copyOf(buffer, n);
            int command = packet[0] & 0xFF;
            if (is(command, BandCommand.WifiSerach) || is(command, BandCommand.EspWifiSerach)) {
                List<WifiDataModel> seen = new ArrayList<>();
                for (Network network : networks) seen.add(network.model());
                write(s, JSON.writeValueAsBytes(new WifiModel(seen.size(), seen)));
            } else if (is(command, BandCommand.HomeWifiInfo)) {
                JsonNode wifi = JSON.readTree(new String(packet, 1, n - 1, StandardCharsets.UTF_8));
                Network network = network(wifi.path("ssid").asText());
                joinAttempts.add(wifi.path("ssid").asText());
                if (network != null && network.password.equals(wifi.path("pw").asText())) {
                    joined = network;
                    write(s, infoJson().getBytes(StandardCharsets.UTF_8));
                }
            } else if (is(command, BandCommand.Sniff)) {
                joined = null;
                sniffing = true;
                write(s, infoJson().getBytes(StandardCharsets.UTF_8));
            } else if (n == 1 && packet[0] == 1) {
                acknowledged = true;
            }
        }
    }

    // ---- ESP-Touch

    /** Reads the data code: triples of lengths (crcHigh|dataHigh, 0x100|index, crcLow|dataLow), each + 40. */
    private void serveEspTouch() {
        Map<Integer, Integer> datums = new HashMap<>();
        int[] last = new int[3];
        byte[] buffer = new byte[1600];
        while (!espTouch.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                espTouch.receive(packet);
            } catch (IOException e) {
                return;
            }
            if (!sniffing) {
                datums.clear();
                continue;
            }
            last[0] = last[1];
            last[1] = last[2];
            last[2] = packet.getLength() - 40;
            int high = last[0], seq = last[1] - 0x100, low = last[2];
            if (seq < 0 || seq > 0xFF || high < 0 || high > 0xFF || low < 0 || low > 0xFF) continue;
            int value = (high & 0x0F) << 4 | (low & 0x0F);
            if ((high & 0xF0 | low >> 4) != crc8(value, seq)) continue;
            datums.put(seq, value);
            Network network = decode(datums);
            if (network != null) {
                sniffing = false;
                joined = network;
                datums.clear();
                reply(packet.getAddress(), network);
            }
        }
    }

    /** The network whose SSID and password the datums carry (head: total length, password length, ...; IP, password, SSID). */
    private Network decode(Map<Integer, Integer> datums) {
        Integer total = datums.get(0), pwLength = datums.get(1);
        if (total == null || pwLength == null) return null;
        byte[] bytes = new byte[total];
        for (int i = 5; i < total; i++) {
            Integer b = datums.get(i);
            if (b == null) return null;
            bytes[i] = (byte) (int) b;
        }
        int pwStart = 5 + 4;
        if (pwStart + pwLength > total) return null;
        String password = new String(bytes, pwStart, pwLength, StandardCharsets.UTF_8);
        String ssid = new String(bytes, pwStart + pwLength, total - pwStart - pwLength, StandardCharsets.UTF_8);
        Network network = network(ssid);
        return network != null && network.password.equals(password) ? network : null;
    }

    private void reply(InetAddress phone, Network network) {
        byte[] answer = new byte[11];
        answer[0] = (byte) (network.ssid.getBytes(StandardCharsets.UTF_8).length
                + network.password.getBytes(StandardCharsets.UTF_8).length + 9);
        String[] mac = macAddr.split(":");
        for (int i = 0; i < 6; i++) answer[1 + i] = (byte) Integer.parseInt(mac[i], 16);
        try {
            System.arraycopy(InetAddress.getByName(HOST).getAddress(), 0, answer, 7, 4);
            try (DatagramSocket out = new DatagramSocket()) {
                out.send(new DatagramPacket(answer, answer.length, phone, ESPTOUCH_REPLY_PORT));
            }
        } catch (IOException ignored) {
        }
    }

    static int crc8(int value, int seq) {
        int crc = 0;
        for (int b : new int[]{value, seq}) {
            crc ^= b & 0xff;
            for (int bit = 0; bit < 8; bit++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8c : crc >>> 1;
        }
        return crc;
    }

    // ---- control socket

    private void serveControl(Socket s) throws IOException {
        controlLink = s;
        write(s, new byte[]{1});
        byte[] buffer = new byte[4096];
        InputStream in = s.getInputStream();
        for (int n; (n = in.read(buffer)) != -1; ) {
            byte[] packet = Arrays.copyOf(buffer, n);
            controlPackets.add(packet);
            if (is(packet[0] & 0xFF, BandCommand.DeviceFirmwareUpdate)) {
                firmwareUrls.add(new String(packet, 1, n - 1, StandardCharsets.US_ASCII));
                if (rebootsOnUpdate) {
                    s.close();
                    return;
                }
            } else {
                session.onPacket(packet);
            }
        }
    }

    private void sendControl(byte[] data) {
        Socket s = controlLink;
        if (s != null) {
            try {
                write(s, data);
            } catch (IOException ignored) {
            }
        }
    }

    /** Drops the control link, as a device that is switched off. */
    public void dropControlLink() {
        Socket s = controlLink;
        if (s != null) closeQuietly(s);
    }

    // ---- plumbing

    private interface Serve { void serve(Socket s) throws IOException; }

    private void accept(ServerSocket server, Serve serve) {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                links.add(s);
                threads.execute(() -> {
                    try (s) {
                        serve.serve(s);
                    } catch (IOException ignored) {
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    static boolean is(int command, BandCommand c) {
        return command == (c.data[0] & 0xFF);
    }

    private static void write(Socket s, byte[] data) throws IOException {
        synchronized (s) {
            OutputStream out = s.getOutputStream();
            out.write(data);
            out.flush();
        }
    }

    private static void closeQuietly(AutoCloseable c) {
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }
}
