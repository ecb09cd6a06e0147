package app.common;

import java.nio.ByteBuffer;

/**
 * The device's joint status packet, 28 bytes, big-endian like the BandCommand packets:
 * <pre>
 *  0  type             byte   0x00 normal; 0x10..0x15 and 0x99 device errors
 *  1  mode             byte   device mode (unsigned)
 *  2  attachPosition   byte   0 not attached, else PositionPartsType value
 *  3  attachDirection  byte   0 none, else DirectionType value
 *  4  currentJointAngle       float, degrees
 *  8  lowerJointLimitAngle    float, degrees
 * 12  upperJointLimitAngle    float, degrees
 * 16  currentJointTorque      float
 * 20  currentJointSpeed       float
 * 24  romCount         short  repetitions
 * 26  reserved         2 bytes
 * </pre>
 */
public final class JointState {
    public static final int SIZE = 28;

    public byte type;
    public int mode;
    public int attachPosition;
    public int attachDirection;
    public float currentJointAngle;
    public float lowerJointLimitAngle;
    public float upperJointLimitAngle;
    public float currentJointTorque;
    public float currentJointSpeed;
    public short romCount;

    public JointState(byte[] packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet, 0, SIZE);
        type = buffer.get();
        mode = buffer.get() & 0xFF;
        attachPosition = buffer.get() & 0xFF;
        attachDirection = buffer.get() & 0xFF;
        currentJointAngle = buffer.getFloat();
        lowerJointLimitAngle = buffer.getFloat();
        upperJointLimitAngle = buffer.getFloat();
        currentJointTorque = buffer.getFloat();
        currentJointSpeed = buffer.getFloat();
        romCount = buffer.getShort();
    }

    public int getRoundedAngle() {
        return Math.round(currentJointAngle);
    }

    public int toTruncatedInt(float value) {
        return (int) value;
    }
}
