// Stand-in for the RxSocketClient library (TCP client on RxJava 2), not served here: only the members this app calls.
package net.socket.client;

public final class ThreadStrategy {
    /** connect() runs the link on a thread of its own, whatever thread subscribes. */
    public static final int ASYNC = 1;

    private ThreadStrategy() {
    }
}
