/*
 * Holds the outcome of a command as a name, a success flag and a numeric failure code, and passes
 * it between Android components as a Parcelable. Shorter constructors call the masked constructor,
 * which swaps skipped arguments for defaults before the checked constructor stores them.
 * writeToParcel and the nested Creator must keep the same field order.
 */
package com.garlevio.rebless.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Volume : Base Model
 *
 * @property cmd String
 * @property isSuccess Boolean
 * @property failedCode Int
 * **/
public class BaseModel implements Parcelable {
    /**
     * Android looks for the parcel factory in this static field named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new BaseModel.Creator();
    public String cmd;
    public boolean isSuccess;
    public int failedCode;

    public BaseModel(String cmd, boolean isSuccess, int failedCode) {
        Intrinsics.checkParameterIsNotNull(cmd, "cmd");
        this.cmd = cmd;
        this.isSuccess = isSuccess;
        this.failedCode = failedCode;
    }

    // Fills in the default of each argument whose bit is set in mask
    public BaseModel(String cmd, boolean isSuccess, int failedCode, int mask, DefaultConstructorMarker marker) {
        // Each bit replaces one argument: 1 gives an empty cmd, 2 gives false and 4 gives zero.
        // The main constructor rejects a null cmd, so a caller passing null must set bit 1.
        this((mask & 1) != 0 ? "" : cmd, (mask & 2) != 0 ? false : isSuccess, (mask & 4) != 0 ? 0 : failedCode);
    }

    public BaseModel() {
        // Mask 7 sets all three bits, so the null cmd becomes an empty string and the result is
        // "", false, 0.
        this(null, false, 0, 7, null);
    }

    public BaseModel(String cmd) {
        this(cmd, false, 0, 6, null);
    }

    public BaseModel(String cmd, boolean isSuccess) {
        this(cmd, isSuccess, 0, 4, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(cmd);
        // The boolean travels as an int, 1 or 0, which createFromParcel turns back into a boolean
        // with a non-zero test.
        parcel.writeInt(isSuccess ? 1 : 0);
        parcel.writeInt(failedCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Java evaluates arguments left to right, so the reads follow the order writeToParcel
            // wrote them: string, flag, code.
            return new BaseModel(parcel.readString(), parcel.readInt() != 0, parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new BaseModel[size];
        }
    }
}
