// Stand-in for the RxSocketClient library (TCP client on RxJava 2), not served here: only the members this app calls.
package net.socket.client;

/** Options of a SocketClient: the heartbeat, or none. */
public final class SocketOption {
    public final HeartBeatConfig heartBeat;

    private SocketOption(HeartBeatConfig heartBeat) {
        this.heartBeat = heartBeat;
    }

    public static final class Builder {
        public HeartBeatConfig heartBeat;

        public SocketOption build() {
            return new SocketOption(heartBeat);
        }
    }
}
