// Stand-in for the RxSocketClient library (TCP client on RxJava 2), not served here: only the members this app calls.
package net.socket.client;

/** Bytes written every interval ms while the link is up, the first one interval after connecting. */
public final class HeartBeatConfig {
    public final byte[] data;
    public final long interval;

    public HeartBeatConfig(byte[] data, long interval) {
        this.data = data;
        this.interval = interval;
    }
}
