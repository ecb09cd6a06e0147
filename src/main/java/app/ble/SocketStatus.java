/*
 * Connection states, each carrying the integer code that updateStatus passes to onCountReceived.
 */
package app.ble;

public enum SocketStatus {

    DISCONNECTED(0),

    CONNECTED(1),

    DEVICE_CONNECTED(2),

    UNKNOWN(3);

    public final int code;

    SocketStatus(int code) {
        this.code = code;
    }

}
