// Device stand-in for tests and runs (the rehabilitation device is not rebuilt): the exercise session protocol.
package standin.device;

import static standin.device.DeviceStandIn.is;

import app.common.BandCommand;
import app.common.JointState;
import app.common.MotorCommand;

import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The device's exercise session: modes, settings, start/pause/end and the joint states it streams.
 * Commands are the app's BandCommand packets (command byte, big-endian arguments, then the MotorCommand's
 * byte); one packet from the socket may hold several commands. Joint states are JointState's 28 bytes.
 * While running, the joint moves between the two ends of its range in ten steps a second, one count per
 * full swing: the set range (RomSetMinMax) in the exercise modes, the limb's reach in the measuring
 * modes (in passive measuring no further than the RomIncrease5 target). It starts in active measuring (the first
 * measurement's screen sends no mode).
 */
public final class Session {
    /** Device mode codes (the mode-set byte's argument); states report 0x20 | code. */
    public static final int PASSIVE = 1, ACTIVE = 2, ASSIST = 3, PASSIVE_MEASURE = 4, ACTIVE_MEASURE = 5;
    public static final int TICK_MS = 100;
    private static final ScheduledExecutorService TICKER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "device-session");
        t.setDaemon(true);
        return t;
    });

    private final ControlLink link;
    /** The attached part (PositionPartsType value, 0 = none) and side (DirectionType value). */
    public volatile int attachPosition = 1, attachDirection = 1;
    /** How far the limb reaches when measured, degrees. */
    public volatile int reach = 100;

    /** What the app set: the mode, the goals (count, minutes), the levels, the ROM range, the passive target. */
    public volatile int mode = ACTIVE_MEASURE, setCount, setMinutes, flexion, extension, speed = 1, direction;
    public volatile int min = 0, max = 90, target;
    /** The joint: repetitions, angle, and in the measuring modes the smallest and largest angle reached. */
    public volatile int count;
    public volatile float angle, lower = Float.NaN, upper = Float.NaN;
    private boolean rising = true;
    private ScheduledFuture<?> running;

    public Session(ControlLink link) {
        this.link = link;
    }

    /** A packet the app sent on the control socket; true when it was a session command this class handled. */
    public synchronized boolean onPacket(byte[] packet) {
        boolean handled = false;
        ByteBuffer in = ByteBuffer.wrap(packet);
        while (in.hasRemaining()) {
            int command = in.get() & 0xFF;
            if (is(command, BandCommand.StatusGet)) {
                link.send(state(0));
            } else if (is(command, BandCommand.ActiveMode) && in.hasRemaining()) {
                mode = in.get();
                stop();
                count = 0;
                lower = upper = Float.NaN;
            } else if (is(command, BandCommand.Start)) {
                start();
            } else if (is(command, BandCommand.Pause)) {
                stop();
            } else if (is(command, BandCommand.End)) {
                stop();
                count = 0;
                lower = upper = Float.NaN;
            } else if (is(command, BandCommand.ExerciseSetCount) && in.hasRemaining()) {
                setCount = in.get() & 0xFF;
            } else if (is(command, BandCommand.ExerciseSetTime) && in.hasRemaining()) {
                setMinutes = in.get() & 0xFF;
            } else if ((is(command, BandCommand.FlexionSet) || is(command, BandCommand.RunningFlexionSet)) && in.hasRemaining()) {
                flexion = in.get();
            } else if ((is(command, BandCommand.ExtensionSet) || is(command, BandCommand.RunningExtensionSet)) && in.hasRemaining()) {
                extension = in.get();
            } else if ((is(command, BandCommand.SpeedSet) || is(command, BandCommand.RunningSpeedSet)) && in.hasRemaining()) {
                speed = in.get();
            } else if (is(command, BandCommand.RomSetMinMax) && in.remaining() >= 4) {
                min = in.getShort();
                max = in.getShort();
            } else if (is(command, BandCommand.RomIncrease5) && in.remaining() >= 2) {
                target = in.getShort();
            } else if (is(command, BandCommand.Direction) && in.remaining() >= 2) {
                direction = in.getShort();
            } else {
                return handled;
            }
            handled = true;
            // the motor action that ends a command (START, PAUSE, END, BUTTON) is a byte below any command byte
            while (in.hasRemaining() && packet[in.position()] > 0 && packet[in.position()] <= MotorCommand.BUTTON.data[0]) {
                if (in.get() == MotorCommand.BUTTON.data[0]) {
                    stop();
                }
            }
        }
        return handled;
    }

    /** Sends a joint state carrying the error type (0x99, 0x10..0x15) and stops, as the device does on a fault. */
    public synchronized void sendError(int type) {
        stop();
        link.send(state(type));
    }

    public synchronized boolean isRunning() {
        return running != null;
    }

    private boolean measuring() {
        return mode == PASSIVE_MEASURE || mode == ACTIVE_MEASURE;
    }

    private void start() {
        if (running == null) {
            angle = measuring() ? 0 : min;
            rising = true;
            running = TICKER.scheduleAtFixedRate(this::tick, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
        }
    }

    private void stop() {
        if (running != null) {
            running.cancel(false);
            running = null;
        }
    }

    private synchronized void tick() {
        if (running == null) {
            return;
        }
        int bottom = measuring() ? 0 : min;
        int top = !measuring() ? max : mode == PASSIVE_MEASURE && target > 0 ? Math.min(target, reach) : reach;
        float step = Math.max(1, (top - bottom) / 5f);
        angle = rising ? Math.min(top, angle + step) : Math.max(bottom, angle - step);
        if (angle >= top) {
            rising = false;
        } else if (angle <= bottom && !rising) {
            rising = true;
            count++;
        }
        lower = Float.isNaN(lower) ? angle : Math.min(lower, angle);
        upper = Float.isNaN(upper) ? angle : Math.max(upper, angle);
        try {
            link.send(state(0));
        } catch (RuntimeException e) {
            stop();
        }
    }

    /** The joint state in JointState's layout. */
    public synchronized byte[] state(int type) {
        ByteBuffer out = ByteBuffer.allocate(JointState.SIZE);
        out.put((byte) type).put((byte) (0x20 | mode)).put((byte) attachPosition).put((byte) (attachPosition == 0 ? 0 : attachDirection));
        out.putFloat(angle);
        out.putFloat(measuring() ? (Float.isNaN(lower) ? angle : lower) : min);
        out.putFloat(measuring() ? (Float.isNaN(upper) ? angle : upper) : max);
        out.putFloat(rising ? 1.5f : -1.5f);
        out.putFloat(running == null ? 0 : (rising ? 1 : -1) * speed * 10f);
        out.putShort((short) count);
        return out.array();
    }
}
