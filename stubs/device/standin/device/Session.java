// Device stand-in for tests and runs (the rehabilitation device is not rebuilt): the exercise session protocol.
package standin.device;

/** The device's exercise session: modes, settings, start/pause/end and the joint states it streams. */
public final class Session {
    private final ControlLink link;

    public Session(ControlLink link) {
        this.link = link;
    }

    /** A packet the app sent on the control socket; true when it was a session command this class handled. */
    public boolean onPacket(byte[] packet) {
        return false;
    }
}
