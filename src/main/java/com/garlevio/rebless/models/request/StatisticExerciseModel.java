/*
 * Records one exercise session as a Parcelable: its start time, error code, guide, duration and
 * count. It also holds the angle, torque and speed extremes, the mode, position and direction, and
 * the raw sample byte arrays. Every constructor ends in the twenty-argument primary constructor,
 * which rejects a null start time, guide or sample list. Shorter constructors reach it through a
 * defaults-mask constructor, whose twenty mask bits each swap one argument for its default.
 * writeToParcel writes the fields in declaration order, with the sample list as a count followed
 * by each array, and the Creator reads them back in exactly that order.
 */
package com.garlevio.rebless.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.garlevio.rebless.models.response.excercise.ExerciseGuideItemCommon;

import java.util.ArrayList;
import java.util.Collection;

public class StatisticExerciseModel implements Parcelable {

    /**
     * Fields map to defaults-mask bits in declaration order, from bit 0 (value 1) for
     * startDatetime through bit 19 (value 524288) for sampleData.
     */
    public String startDatetime;
    public int deviceErrorCode;
    public int exerciseGuideType;
    public int seqExercise;
    /**
     * Written and read as a nested Parcelable; when defaulted, a new ExerciseGuideItemCommon is
     * built rather than left null.
     */
    public ExerciseGuideItemCommon exerciseGuide;
    public int exerciseDuration;
    public int exerciseCount;
    /**
     * When defaulted, each Max field starts at Float.MIN_VALUE and each Min field at
     * Float.MAX_VALUE; Float.MIN_VALUE is the smallest positive float, not the most negative one.
     */
    public float exerciseMaxAngle;
    public float exerciseMinAngle;
    public float exerciseMaxTorque;
    public float exerciseMinTorque;
    public float exerciseMaxSpeed;
    public float exerciseMinSpeed;
    public int exerciseMode;
    public int exercisePosition;
    public int exerciseDirection;
    /**
     * Defaults to 10 when mask bit 16 is set.
     */
    public int sampleRate;
    /**
     * sampleNumber is stored as given, and no code here ties it to the size of sampleData.
     */
    public int sampleNumber;
    /**
     * Defaults to 1, not 0, when mask bit 18 is set.
     */
    public int sampleDataSeq;
    /**
     * Raw samples as byte arrays; defaults to a new empty list, and the parcel stores its size
     * before the arrays.
     */
    public ArrayList<byte[]> sampleData;

    /**
     * Primary constructor: stores every argument as given once the three reference checks pass.
     */
    public StatisticExerciseModel(String startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise,
                                  ExerciseGuideItemCommon exerciseGuide, int exerciseDuration, int exerciseCount,
                                  float exerciseMaxAngle, float exerciseMinAngle, float exerciseMaxTorque, float exerciseMinTorque, float exerciseMaxSpeed,
                                  float exerciseMinSpeed, int exerciseMode, int exercisePosition, int exerciseDirection, int sampleRate, int sampleNumber,
                                  int sampleDataSeq, ArrayList<byte[]> sampleData) {

        // These three checks throw on null, so the shorter constructors pass null only together
        // with a mask bit that substitutes a default first.
        Intrinsics.checkParameterIsNotNull(startDatetime, "startDatetime");
        Intrinsics.checkParameterIsNotNull(exerciseGuide, "exerciseGuide");
        Intrinsics.checkParameterIsNotNull(sampleData, "sampleData");
        // Fields are plain reference assignments, so sampleData and exerciseGuide are the caller's
        // own objects.
        this.startDatetime = startDatetime;
        this.deviceErrorCode = deviceErrorCode;
        this.exerciseGuideType = exerciseGuideType;
        this.seqExercise = seqExercise;
        this.exerciseGuide = exerciseGuide;
        this.exerciseDuration = exerciseDuration;
        this.exerciseCount = exerciseCount;
        this.exerciseMaxAngle = exerciseMaxAngle;
        this.exerciseMinAngle = exerciseMinAngle;
        this.exerciseMaxTorque = exerciseMaxTorque;
        this.exerciseMinTorque = exerciseMinTorque;
        this.exerciseMaxSpeed = exerciseMaxSpeed;
        this.exerciseMinSpeed = exerciseMinSpeed;
        this.exerciseMode = exerciseMode;
        this.exercisePosition = exercisePosition;
        this.exerciseDirection = exerciseDirection;
        this.sampleRate = sampleRate;
        this.sampleNumber = sampleNumber;
        this.sampleDataSeq = sampleDataSeq;
        this.sampleData = sampleData;
    }

    /**
     * Mask 1048575 is 2^20 − 1, which sets all twenty bits, so every field takes its default. For
     * example, sampleRate becomes 10, sampleDataSeq becomes 1, and the 0.0f angles become
     * Float.MIN_VALUE and Float.MAX_VALUE.
     */
    public StatisticExerciseModel() {
        this(null, 0, 0, 0, null, 0, 0, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f, 0, 0, 0,
                0, 0, 0, null, 1048575, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // This write order must stay identical to the read order in Creator.createFromParcel,
        // because the parcel carries no field names.
        parcel.writeString(this.startDatetime);
        parcel.writeInt(this.deviceErrorCode);
        parcel.writeInt(this.exerciseGuideType);
        parcel.writeInt(this.seqExercise);
        // writeParcelable records the guide's class and then its contents, passing flags on; the
        // Creator reads it back with readParcelable.
        parcel.writeParcelable(this.exerciseGuide, flags);
        parcel.writeInt(this.exerciseDuration);
        parcel.writeInt(this.exerciseCount);
        parcel.writeFloat(this.exerciseMaxAngle);
        parcel.writeFloat(this.exerciseMinAngle);
        parcel.writeFloat(this.exerciseMaxTorque);
        parcel.writeFloat(this.exerciseMinTorque);
        parcel.writeFloat(this.exerciseMaxSpeed);
        parcel.writeFloat(this.exerciseMinSpeed);
        parcel.writeInt(this.exerciseMode);
        parcel.writeInt(this.exercisePosition);
        parcel.writeInt(this.exerciseDirection);
        parcel.writeInt(this.sampleRate);
        parcel.writeInt(this.sampleNumber);
        parcel.writeInt(this.sampleDataSeq);
        Collection sampleData = (Collection) this.sampleData;

        // Writing the size first tells the Creator how many arrays follow; for a list of two
        // arrays the parcel gets 2, then the first array, then the second.
        parcel.writeInt(sampleData.size());
        // Iterates in list order, which is the order in which the Creator adds the arrays back.
        for (byte[] element : (Collection<byte[]>) sampleData) {
            byte[] it = element;

            // writeByteArray stores each array's length with its bytes, so arrays of different
            // lengths come back intact through createByteArray.
            parcel.writeByteArray(it);
        }
    }

    // Each set bit in flags replaces the matching argument with its default value.
    public StatisticExerciseModel(String startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise, ExerciseGuideItemCommon exerciseGuide, int exerciseDuration, int exerciseCount, float exerciseMaxAngle, float exerciseMinAngle, float exerciseMaxTorque, float exerciseMinTorque, float exerciseMaxSpeed, float exerciseMinSpeed, int exerciseMode, int exercisePosition, int exerciseDirection, int sampleRate, int sampleNumber, int sampleDataSeq, ArrayList<byte[]> arrayList, int flags, DefaultConstructorMarker defaultsmarker) {
        // Each ternary tests one bit. For example, mask 1048560 (0xFFFF0) leaves bits 0 to 3
        // clear, so startDatetime, deviceErrorCode, exerciseGuideType and seqExercise are kept and
        // every later argument is replaced.
        this((flags & 1) != 0 ? "" : startDatetime,
                (flags & 2) != 0 ? 0 : deviceErrorCode,
                (flags & 4) != 0 ? 0 : exerciseGuideType,
                (flags & 8) != 0 ? 0 : seqExercise,
                (flags & 16) != 0
                        ? new ExerciseGuideItemCommon(0, 0, null, null, null, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 65535, null)
                        : exerciseGuide,
                (flags & 32) != 0 ? 0 : exerciseDuration,
                (flags & 64) != 0 ? 0 : exerciseCount,
                (flags & 128) != 0 ? Float.MIN_VALUE : exerciseMaxAngle,
                (flags & 256) != 0 ? Float.MAX_VALUE : exerciseMinAngle,
                (flags & 512) != 0 ? Float.MIN_VALUE : exerciseMaxTorque,
                (flags & 1024) != 0 ? Float.MAX_VALUE : exerciseMinTorque,
                (flags & 2048) != 0 ? Float.MIN_VALUE : exerciseMaxSpeed,
                (flags & 4096) != 0 ? Float.MAX_VALUE : exerciseMinSpeed,
                (flags & 8192) != 0 ? 0 : exerciseMode,
                (flags & 16384) != 0 ? 0 : exercisePosition,
                (flags & 32768) != 0 ? 0 : exerciseDirection,
                (flags & 65536) != 0 ? 10 : sampleRate,
                (flags & 131072) != 0 ? 0 : sampleNumber,
                (flags & 262144) != 0 ? 1 : sampleDataSeq,
                (flags & 524288) != 0 ? new ArrayList<byte[]>() : arrayList);
    }

    /**
     * Mask 1048574 leaves only bit 0 clear, keeping only startDatetime; the null guide and null
     * sample list are replaced before the primary constructor checks them.
     */
    public StatisticExerciseModel(String startDatetime) {
        this(startDatetime, 0, 0, 0, null, 0, 0, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f, 0, 0,
                0, 0, 0, 0, null, 1048574, null);
    }

    /**
     * Each following constructor keeps one more leading argument and clears one more low bit; here
     * mask 1048572 keeps bits 0 and 1 clear.
     */
    public StatisticExerciseModel(String  startDatetime, int deviceErrorCode){
        this(startDatetime, deviceErrorCode, 0, 0, null, 0, 0, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f, 0, 0,
                0, 0, 0, 0, null, 1048572, null);
    }

    /**
     * Mask 1048568 (0xFFFF8) keeps the first three arguments.
     */
    public StatisticExerciseModel(String  startDatetime, int deviceErrorCode, int exerciseGuideType){
        this(startDatetime, deviceErrorCode, exerciseGuideType, 0, null, 0, 0, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f, 0, 0,
                0, 0, 0, 0, null, 1048568, null);
    }

    /**
     * Mask 1048560 keeps the first four arguments; the guide is still defaulted.
     */
    public StatisticExerciseModel(String  startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise){
        this(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, null, 0, 0, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f, 0, 0,
                0, 0, 0, 0, null, 1048560, null);
    }

    /**
     * Mask 1048544 (0xFFFE0) clears bit 4, so the caller's guide is used and must not be null.
     */
    public StatisticExerciseModel(String  startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise,
                                  ExerciseGuideItemCommon exerciseGuide){
        this(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, exerciseGuide, 0, 0, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f, 0, 0,
                0, 0, 0, 0, null, 1048544, null);
    }

    /**
     * Mask 1048512 also keeps exerciseDuration.
     */
    public StatisticExerciseModel(String  startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise,
                                  ExerciseGuideItemCommon exerciseGuide, int exerciseDuration) {
        this(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, exerciseGuide, exerciseDuration, 0, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f, 0, 0,
                0, 0, 0, 0, null, 1048512, null);
    }

    /**
     * Mask 1048448 also keeps exerciseCount; the 0.0f placeholders for angle, torque and speed are
     * still swapped for Float.MIN_VALUE and Float.MAX_VALUE.
     */
    public StatisticExerciseModel(String  startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise,
                                  ExerciseGuideItemCommon exerciseGuide, int exerciseDuration, int exerciseCount) {
        this(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, exerciseGuide, exerciseDuration, exerciseCount, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f, 0, 0,
                0, 0, 0, 0, null, 1048448, null);
    }

    /**
     * Mask 1048320 clears bit 7 and keeps exerciseMaxAngle; exerciseMinAngle still defaults to
     * Float.MAX_VALUE.
     */
    public StatisticExerciseModel(String  startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise,
                                  ExerciseGuideItemCommon exerciseGuide, int exerciseDuration, int exerciseCount,
                                  float exerciseMaxAngle) {
        this(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, exerciseGuide, exerciseDuration, exerciseCount, exerciseMaxAngle, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f, 0, 0,
                0, 0, 0, 0, null, 1048320, null);
    }

    /**
     * Mask 1048064 keeps both angles.
     */
    public StatisticExerciseModel(String  startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise,
                                  ExerciseGuideItemCommon exerciseGuide, int exerciseDuration, int exerciseCount,
                                  float exerciseMaxAngle, float exerciseMinAngle) {
        this(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, exerciseGuide, exerciseDuration, exerciseCount, exerciseMaxAngle, exerciseMinAngle,
                0.0f, 0.0f, 0.0f, 0.0f, 0, 0,
                0, 0, 0, 0, null, 1048064, null);
    }

    /**
     * Mask 1047552 keeps exerciseMaxTorque; exerciseMinTorque becomes Float.MAX_VALUE.
     */
    public StatisticExerciseModel(String  startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise, ExerciseGuideItemCommon exerciseGuide,
                                  int exerciseDuration, int exerciseCount, float exerciseMaxAngle, float exerciseMinAngle, float exerciseMaxTorque){
        this(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, exerciseGuide, exerciseDuration, exerciseCount, exerciseMaxAngle, exerciseMinAngle,
                exerciseMaxTorque, 0.0f, 0.0f, 0.0f, 0, 0,
                0, 0, 0, 0, null, 1047552, null);
    }

    /**
     * Mask 1046528 keeps both torque values.
     */
    public StatisticExerciseModel(String  startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise, ExerciseGuideItemCommon exerciseGuide,
                                  int exerciseDuration, int exerciseCount, float exerciseMaxAngle, float exerciseMinAngle, float exerciseMaxTorque, float exerciseMinTorque) {
        this(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, exerciseGuide, exerciseDuration, exerciseCount, exerciseMaxAngle, exerciseMinAngle,
                exerciseMaxTorque, exerciseMinTorque, 0.0f, 0.0f, 0, 0,
                0, 0, 0, 0, null, 1046528, null);
    }

    /**
     * Mask 1044480 keeps exerciseMaxSpeed; exerciseMinSpeed becomes Float.MAX_VALUE.
     */
    public StatisticExerciseModel(String startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise,
                                  ExerciseGuideItemCommon exerciseGuide, int exerciseDuration, int exerciseCount, float exerciseMaxAngle,
                                  float exerciseMinAngle, float exerciseMaxTorque, float exerciseMinTorque, float exerciseMaxSpeed) {
        this(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, exerciseGuide, exerciseDuration, exerciseCount, exerciseMaxAngle, exerciseMinAngle,
                exerciseMaxTorque, exerciseMinTorque, exerciseMaxSpeed, 0.0f, 0, 0,
                0, 0, 0, 0, null, 1044480, null);
    }

    /**
     * Mask 1040384 (0xFE000) keeps every value through exerciseMinSpeed.
     */
    public StatisticExerciseModel(String startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise,
                                  ExerciseGuideItemCommon exerciseGuide, int exerciseDuration, int exerciseCount, float exerciseMaxAngle,
                                  float exerciseMinAngle, float exerciseMaxTorque, float exerciseMinTorque, float exerciseMaxSpeed, float exerciseMinSpeed) {
        this(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, exerciseGuide, exerciseDuration, exerciseCount, exerciseMaxAngle, exerciseMinAngle,
                exerciseMaxTorque, exerciseMinTorque, exerciseMaxSpeed, exerciseMinSpeed, 0, 0,
                0, 0, 0, 0, null, 1040384, null);
    }

    /**
     * Mask 1032192 keeps exerciseMode; position, direction and sampleNumber default to 0,
     * sampleRate to 10 and sampleDataSeq to 1.
     */
    public StatisticExerciseModel(String startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise,
                                  ExerciseGuideItemCommon exerciseGuide, int exerciseDuration, int exerciseCount, float exerciseMaxAngle,
                                  float exerciseMinAngle, float exerciseMaxTorque, float exerciseMinTorque, float exerciseMaxSpeed, float exerciseMinSpeed, int exerciseMode) {
        this(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, exerciseGuide, exerciseDuration, exerciseCount, exerciseMaxAngle, exerciseMinAngle,
                exerciseMaxTorque, exerciseMinTorque, exerciseMaxSpeed, exerciseMinSpeed, exerciseMode, 0, 0,
                0, 0, 0, null, 1032192, null);
    }

    /**
     * Mask 1015808 also keeps exercisePosition.
     */
    public StatisticExerciseModel(String startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise,
                                  ExerciseGuideItemCommon exerciseGuide, int exerciseDuration, int exerciseCount, float exerciseMaxAngle,
                                  float exerciseMinAngle, float exerciseMaxTorque, float exerciseMinTorque, float exerciseMaxSpeed, float exerciseMinSpeed, int exerciseMode,
                                  int exercisePosition) {
        this(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, exerciseGuide, exerciseDuration, exerciseCount, exerciseMaxAngle, exerciseMinAngle,
                exerciseMaxTorque, exerciseMinTorque, exerciseMaxSpeed, exerciseMinSpeed, exerciseMode, exercisePosition, 0,
                0, 0, 0, null, 1015808, null);
    }

    /**
     * Mask 983040 (0xF0000) keeps exerciseDirection, leaving only the four sample-related bits
     * set.
     */
    public StatisticExerciseModel(String startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise,
                                  ExerciseGuideItemCommon exerciseGuide, int exerciseDuration, int exerciseCount, float exerciseMaxAngle,
                                  float exerciseMinAngle, float exerciseMaxTorque, float exerciseMinTorque, float exerciseMaxSpeed, float exerciseMinSpeed, int exerciseMode,
                                  int exercisePosition, int exerciseDirection) {
        this(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, exerciseGuide, exerciseDuration, exerciseCount, exerciseMaxAngle, exerciseMinAngle,
                exerciseMaxTorque, exerciseMinTorque, exerciseMaxSpeed, exerciseMinSpeed, exerciseMode, exercisePosition, exerciseDirection,
                0, 0, 0, null, 983040, null);
    }

    /**
     * Mask 917504 keeps sampleRate; sampleDataSeq still becomes 1.
     */
    public StatisticExerciseModel(String startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise,
                                  ExerciseGuideItemCommon exerciseGuide, int exerciseDuration, int exerciseCount, float exerciseMaxAngle,
                                  float exerciseMinAngle, float exerciseMaxTorque, float exerciseMinTorque, float exerciseMaxSpeed, float exerciseMinSpeed, int exerciseMode,
                                  int exercisePosition, int exerciseDirection, int sampleRate) {
        this(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, exerciseGuide, exerciseDuration, exerciseCount, exerciseMaxAngle, exerciseMinAngle,
                exerciseMaxTorque, exerciseMinTorque, exerciseMaxSpeed, exerciseMinSpeed, exerciseMode, exercisePosition, exerciseDirection,
                sampleRate, 0, 0, null, 917504, null);
    }

    /**
     * Mask 786432 also keeps sampleNumber.
     */
    public StatisticExerciseModel(String startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise,
                                  ExerciseGuideItemCommon exerciseGuide, int exerciseDuration, int exerciseCount, float exerciseMaxAngle,
                                  float exerciseMinAngle, float exerciseMaxTorque, float exerciseMinTorque, float exerciseMaxSpeed, float exerciseMinSpeed, int exerciseMode,
                                  int exercisePosition, int exerciseDirection, int sampleRate, int sampleNumber) {
        this(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, exerciseGuide, exerciseDuration, exerciseCount, exerciseMaxAngle, exerciseMinAngle,
                exerciseMaxTorque, exerciseMinTorque, exerciseMaxSpeed, exerciseMinSpeed, exerciseMode, exercisePosition, exerciseDirection,
                sampleRate, sampleNumber, 0, null, 786432, null);
    }

    /**
     * Mask 524288 sets only bit 19, so every value is kept except sampleData, which becomes a new
     * empty list.
     */
    public StatisticExerciseModel(String startDatetime, int deviceErrorCode, int exerciseGuideType, int seqExercise,
                                  ExerciseGuideItemCommon exerciseGuide, int exerciseDuration, int exerciseCount, float exerciseMaxAngle,
                                  float exerciseMinAngle, float exerciseMaxTorque, float exerciseMinTorque, float exerciseMaxSpeed, float exerciseMinSpeed, int exerciseMode,
                                  int exercisePosition, int exerciseDirection, int sampleRate, int sampleNumber, int sampleDataSeq) {
        this(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, exerciseGuide, exerciseDuration, exerciseCount, exerciseMaxAngle, exerciseMinAngle,
                exerciseMaxTorque, exerciseMinTorque, exerciseMaxSpeed, exerciseMinSpeed, exerciseMode, exercisePosition, exerciseDirection,
                sampleRate, sampleNumber, sampleDataSeq, null, 524288, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a StatisticExerciseModel from a parcel written by writeToParcel.
     */
    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads follow writeToParcel's order field by field; any mismatch in order or type
            // would shift every later value.
            String startDatetime = in.readString();
            int deviceErrorCode = in.readInt();
            int exerciseGuideType = in.readInt();
            int seqExercise = in.readInt();
            // The class loader of StatisticExerciseModel is passed to readParcelable so it can
            // load the guide class named in the parcel.
            ExerciseGuideItemCommon exerciseGuide = (ExerciseGuideItemCommon) in.readParcelable(StatisticExerciseModel.class
                    .getClassLoader());
            int exerciseDuration = in.readInt();
            int exerciseCount = in.readInt();
            // The six floats come back in the order max angle, min angle, max torque, min torque,
            // max speed, min speed.
            float exerciseMaxAngle = in.readFloat();
            float exerciseMinAngle = in.readFloat();
            float exerciseMaxTorque = in.readFloat();
            float exerciseMinTorque = in.readFloat();
            float exerciseMaxSpeed = in.readFloat();
            float exerciseMinSpeed = in.readFloat();
            int exerciseMode = in.readInt();
            int exercisePosition = in.readInt();
            int exerciseDirection = in.readInt();
            int sampleRate = in.readInt();
            int sampleNumber = in.readInt();
            int sampleDataSeq = in.readInt();
            // The sample list is written as its size followed by each byte array.
            int count = in.readInt();
            // count is the size written ahead of the arrays, and it also serves as the list's
            // initial capacity.
            ArrayList sampleData = new ArrayList(count);
            // The loop counts down to zero and reads one byte array per step, so a count of 0
            // yields an empty list.
            for (; count != 0; count--) {
                sampleData.add(in.createByteArray());
            }
            // Goes through the primary constructor, so a null start time or guide read from the
            // parcel is rejected there.
            return new StatisticExerciseModel(startDatetime, deviceErrorCode, exerciseGuideType, seqExercise, exerciseGuide,
                    exerciseDuration, exerciseCount, exerciseMaxAngle, exerciseMinAngle, exerciseMaxTorque, exerciseMinTorque,
                    exerciseMaxSpeed, exerciseMinSpeed, exerciseMode, exercisePosition, exerciseDirection, sampleRate,
                    sampleNumber, sampleDataSeq, sampleData);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a typed array of the requested length, as Parcelable.Creator requires.
            return new StatisticExerciseModel[size];
        }
    }

    /**
     * Android looks up Parcelable creators through this public static field, which must be named
     * CREATOR.
     */
    public static final android.os.Parcelable.Creator CREATOR = new Creator();
}
