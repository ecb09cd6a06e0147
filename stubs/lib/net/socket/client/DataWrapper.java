// Stand-in for the RxSocketClient library (TCP client on RxJava 2), not served here: only the members this app calls.
package net.socket.client;

/** One event of a link: connected, a chunk of received bytes, or disconnected. */
public final class DataWrapper {
    public enum State { CONNECTED, RECEIVED, DISCONNECTED }

    public final State state;
    public final byte[] data;

    public DataWrapper(State state, byte[] data) {
        this.state = state;
        this.data = data;
    }
}
