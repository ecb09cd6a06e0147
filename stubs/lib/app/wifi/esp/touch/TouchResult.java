// Stand-in for the ESP-Touch library (Espressif SmartConfig), not served here: only the members this app calls.
package app.wifi.esp.touch;

import java.net.InetAddress;

/** A device's answer: its MAC as 12 hex digits (getBssid) and its IPv4 address; or a failure. */
public final class TouchResult {
    private final boolean suc;
    private final String bssid;
    private final InetAddress inetAddress;
    private final boolean cancelled;

    public TouchResult(boolean suc, String bssid, InetAddress inetAddress, boolean cancelled) {
        this.suc = suc;
        this.bssid = bssid;
        this.inetAddress = inetAddress;
        this.cancelled = cancelled;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getBssid() {
        return bssid;
    }

    public InetAddress getInetAddress() {
        return inetAddress;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
