/*
 * Callbacks for a received count and a raw result byte array.
 */
package app.ble;

public interface EsptouchCallback {
    void onCountReceived(int count);

    void onResultReceived(byte[] result);
}
