package app.common;

/**
 * The commands the app sends to the device. A packet is the command's data, then its arguments
 * (encode/payload: big-endian, two's complement), then the MotorCommand's bytes (buildPacket; NONE
 * adds none). StatusGet.data is also the socket heartbeat, so StatusGet.encode(NONE) equals it.
 * ActiveMode and PassiveMode are the mode-set byte with mode codes 2 and 1 (ExcerciseMode.modeACTIVE,
 * modePASSIVE); modePayload sends any mode code the same way.
 */
public enum BandCommand {
    StatusGet(0x30),
    ActiveMode(0x20, 0x02),
    PassiveMode(0x20, 0x01),
    Start(0x40),
    Pause(0x41),
    End(0x42),
    ExerciseSetCount(0x50),
    ExerciseSetTime(0x51),
    FlexionSet(0x52),
    ExtensionSet(0x53),
    SpeedSet(0x54),
    RunningFlexionSet(0x62),
    RunningExtensionSet(0x63),
    RunningSpeedSet(0x64),
    RomSetMinMax(0x70),
    RomIncrease5(0x71),
    Direction(0x72),
    WifiSerach(0xE0),
    EspWifiSerach(0xE1),
    HomeWifiInfo(0xE2),
    Sniff(0xE3),
    DeviceFirmwareUpdate(0xF0);

    public final byte[] data;

    BandCommand(int... data) {
        this.data = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            this.data[i] = (byte) data[i];
        }
    }

    public byte[] encode(MotorCommand motor) {
        return buildPacket(data, motor);
    }

    /** data followed by value in one byte. */
    public byte[] encode(int value) {
        return encode(value, 1);
    }

    /** data followed by value in size bytes. */
    public byte[] encode(int value, int size) {
        return append(data, value, size);
    }

    /** data followed by min and max, two bytes each. */
    public byte[] payload(int min, int max) {
        return append(encode(min, 2), max, 2);
    }

    public static byte[] modePayload(int mode) {
        return new byte[]{ActiveMode.data[0], (byte) mode};
    }

    public static byte[] buildPacket(byte[] payload, MotorCommand motor) {
        byte[] packet = new byte[payload.length + motor.data.length];
        System.arraycopy(payload, 0, packet, 0, payload.length);
        System.arraycopy(motor.data, 0, packet, payload.length, motor.data.length);
        return packet;
    }

    private static byte[] append(byte[] head, int value, int size) {
        byte[] packet = new byte[head.length + size];
        System.arraycopy(head, 0, packet, 0, head.length);
        for (int i = 0; i < size; i++) {
            packet[head.length + i] = (byte) (value >> (8 * (size - 1 - i)));
        }
        return packet;
    }
}
