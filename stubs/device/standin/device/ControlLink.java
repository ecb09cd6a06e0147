// Device stand-in for tests and runs (the rehabilitation device is not rebuilt): the control socket's way back to the app.
package standin.device;

public interface ControlLink {
    /** Sends bytes to the app on the control socket (port 4444 on a real device). */
    void send(byte[] data);
}
