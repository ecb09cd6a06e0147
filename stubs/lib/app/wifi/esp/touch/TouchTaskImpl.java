// Stand-in for the ESP-Touch library (Espressif SmartConfig), not served here: only the members this app calls.
package app.wifi.esp.touch;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.common.ApiHeaders;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ESP-Touch v1 on UDP: guide code (packet lengths 515..512) for 2 s, then data code for 4 s, in turn,
 * to port 7001 of the broadcast address or of 234.n.n.n; replies of 11 bytes (length byte, MAC, IPv4)
 * are read on port 18266. The targets are the settings "esptouch_broadcast_host",
 * "esptouch_multicast_host" (a format taking n) and "esptouch_port".
 */
public class TouchTaskImpl implements TouchTask {
    static final int TARGET_PORT = 7001;
    static final int LISTEN_PORT = 18266;
    static final long GUIDE_MS = 2000, DATA_MS = 4000, INTERVAL_MS = 8, SEND_MS = 45000, RECEIVE_MS = 15000;

    private final byte[] apSsid;
    private final byte[] apBssid;
    private final byte[] apPassword;
    private final Context context;
    private volatile boolean interrupted;
    private volatile boolean cancelled;
    private boolean broadcast = true;
    private int multicastCount;
    private final List<TouchResult> results = new ArrayList<>();

    public TouchTaskImpl(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
        this.apSsid = apSsid;
        this.apBssid = apBssid;
        this.apPassword = apPassword;
        this.context = context;
    }

    @Override
    public void interrupt() {
        cancelled = true;
        interrupted = true;
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public List<TouchResult> executeForResults(int expectCount) {
        int[] guide = {515, 514, 513, 512};
        int[] data = dataCode(localAddress());
        long start = System.currentTimeMillis();
        try (DatagramSocket sender = new DatagramSocket(); DatagramSocket listener = new DatagramSocket(null)) {
            sender.setBroadcast(true);
            listener.setReuseAddress(true);
            listener.bind(new InetSocketAddress(LISTEN_PORT));
            Thread receiver = new Thread(() -> receive(listener, start, expectCount));
            receiver.start();
            int index = 0;
            while (!done(expectCount) && System.currentTimeMillis() - start < SEND_MS) {
                long phase = System.currentTimeMillis();
                while (!done(expectCount) && System.currentTimeMillis() - phase < GUIDE_MS) {
                    send(sender, guide, 0, guide.length);
                }
                phase = System.currentTimeMillis();
                while (!done(expectCount) && System.currentTimeMillis() - phase < DATA_MS) {
                    send(sender, data, index, 3);
                    index = (index + 3) % data.length;
                }
            }
            if (!done(expectCount)) {
                receiver.join();
            }
            interrupted = true;
            listener.close();
            receiver.join();
        } catch (IOException | InterruptedException e) {
            interrupted = true;
        }
        synchronized (results) {
            return results.isEmpty() ? Arrays.asList(new TouchResult(false, null, null, cancelled))
                    : new ArrayList<>(results);
        }
    }

    private boolean done(int expectCount) {
        synchronized (results) {
            return interrupted || (expectCount > 0 && results.size() >= expectCount);
        }
    }

    private void send(DatagramSocket socket, int[] lengths, int from, int count) throws IOException {
        for (int i = from; i < from + count && !interrupted; i++) {
            byte[] packet = new byte[lengths[i]];
            Arrays.fill(packet, (byte) '1');
            socket.send(new DatagramPacket(packet, packet.length, InetAddress.getByName(target()),
                    ApiHeaders.getInt("esptouch_port", TARGET_PORT)));
            try {
                Thread.sleep(INTERVAL_MS);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
    }

    private String target() {
        if (broadcast) {
            return ApiHeaders.getString("esptouch_broadcast_host", "255.255.255.255");
        }
        multicastCount = multicastCount % 100 + 1;
        return String.format(ApiHeaders.getString("esptouch_multicast_host", "234.%1$d.%1$d.%1$d"), multicastCount);
    }

    /** Reads 11-byte replies whose first byte is len(ssid) + len(password) + 9. */
    private void receive(DatagramSocket socket, long start, int expectCount) {
        byte[] buffer = new byte[64];
        while (!done(expectCount)) {
            long left = SEND_MS + RECEIVE_MS - (System.currentTimeMillis() - start);
            if (left <= 0) {
                return;
            }
            try {
                socket.setSoTimeout((int) Math.min(left, 500));
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                if (packet.getLength() != 11 || (buffer[0] & 0xff) != apSsid.length + apPassword.length + 9) {
                    continue;
                }
                StringBuilder mac = new StringBuilder();
                for (int i = 1; i < 7; i++) {
                    mac.append(String.format("%02x", buffer[i] & 0xff));
                }
                InetAddress address = InetAddress.getByAddress(Arrays.copyOfRange(buffer, 7, 11));
                synchronized (results) {
                    if (results.stream().noneMatch(r -> r.getBssid().equals(mac.toString()))) {
                        results.add(new TouchResult(true, mac.toString(), address, false));
                    }
                }
            } catch (SocketTimeoutException e) {
                // look at the clock and the flags again
            } catch (IOException e) {
                return;
            }
        }
    }

    private byte[] localAddress() {
        int ip = 0;
        try {
            ip = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress();
        } catch (Exception ignored) {
        }
        return new byte[]{(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
    }

    /**
     * The data code: each datum (head: total length, password length, SSID CRC, BSSID CRC, XOR of all;
     * then IP, password, SSID; BSSID bytes interleaved every 4th) is 3 lengths + 40: crcHigh|dataHigh,
     * 0x100|index, crcLow|dataLow, with crc = CRC-8/Maxim over the datum and its index.
     */
    int[] dataCode(byte[] ip) {
        int totalLen = 5 + ip.length + apPassword.length + apSsid.length;
        List<int[]> datums = new ArrayList<>();
        int xor = totalLen ^ apPassword.length ^ crc8(apSsid) ^ crc8(apBssid);
        datums.add(new int[]{totalLen, 0});
        datums.add(new int[]{apPassword.length, 1});
        datums.add(new int[]{crc8(apSsid), 2});
        datums.add(new int[]{crc8(apBssid), 3});
        int index = 5;
        for (byte[] part : new byte[][]{ip, apPassword, apSsid}) {
            for (byte b : part) {
                xor ^= b & 0xff;
                datums.add(new int[]{b & 0xff, index++});
            }
        }
        datums.add(4, new int[]{xor, 4});
        int insertAt = 5;
        for (int i = 0; i < apBssid.length; i++) {
            int[] datum = {apBssid[i] & 0xff, totalLen + i};
            if (insertAt >= datums.size()) {
                datums.add(datum);
            } else {
                datums.add(insertAt, datum);
            }
            insertAt += 4;
        }
        int[] lengths = new int[datums.size() * 3];
        for (int i = 0; i < datums.size(); i++) {
            int value = datums.get(i)[0], seq = datums.get(i)[1];
            int crc = crc8(new byte[]{(byte) value, (byte) seq});
            lengths[i * 3] = ((crc >> 4) << 4 | (value >> 4)) + 40;
            lengths[i * 3 + 1] = (0x100 | seq) + 40;
            lengths[i * 3 + 2] = ((crc & 0x0f) << 4 | (value & 0x0f)) + 40;
        }
        return lengths;
    }

    static int crc8(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8c : crc >>> 1;
            }
        }
        return crc;
    }
}
