package app.common;

/** The motor action ending a BandCommand packet; NONE adds no byte. */
public enum MotorCommand {
    NONE(),
    START(0x01),
    PAUSE(0x02),
    END(0x03),
    BUTTON(0x04);

    public final byte[] data;

    MotorCommand(int... data) {
        this.data = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            this.data[i] = (byte) data[i];
        }
    }
}
