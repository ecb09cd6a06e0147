/*
 * Holder of one Wi-Fi network's values; the constructor takes them in the order ssid, security,
 * rssi, password, bssid, frequency, ip, and every field is final.
 */
package app.wifi.model;

/** A Wi-Fi network's settings: SSID, security, signal and addresses. */
public class WifiConfig {
    public final String ssid;
    public final int security;
    public final int rssi;
    public final String password;
    public final String bssid;
    public final int frequency;
    public final String ip;

    public WifiConfig(String ssid, int security, int rssi, String password, String bssid, int frequency, String ip) {
        this.ssid = ssid;
        this.security = security;
        this.rssi = rssi;
        this.password = password;
        this.bssid = bssid;
        this.frequency = frequency;
        this.ip = ip;
    }
}
