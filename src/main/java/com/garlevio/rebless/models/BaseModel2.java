/*
 * Holds the same command outcome but keeps the failure code as a string, and passes it between
 * Android components as a Parcelable. Shorter constructors feed a bitmask constructor that swaps
 * skipped arguments for defaults before the checked constructor stores them.
 */
package com.garlevio.rebless.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class BaseModel2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new BaseModel2.Creator();
    public String cmd;
    public boolean isSuccess;
    public String failedCode;

    public BaseModel2(String cmd, boolean isSuccess, String failedCode) {
        Intrinsics.checkParameterIsNotNull(cmd, "cmd");
        // Both strings are checked, so a null failedCode throws unless the masked constructor has
        // already swapped it for an empty string.
        Intrinsics.checkParameterIsNotNull(failedCode, "failedCode");
        this.cmd = cmd;
        this.isSuccess = isSuccess;
        this.failedCode = failedCode;
    }

    // Fills in the default of each argument whose bit is set in mask
    public BaseModel2(String cmd, boolean isSuccess, String failedCode, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : cmd, (mask & 2) != 0 ? false : isSuccess, (mask & 4) != 0 ? "" : failedCode);
    }

    public BaseModel2() {
        this(null, false, null, 7, null);
    }

    public BaseModel2(String cmd) {
        // Mask 6 is bits 2 and 4, so isSuccess falls to false and the null failedCode becomes "",
        // while cmd is kept as given.
        this(cmd, false, null, 6, null);
    }

    public BaseModel2(String cmd, boolean isSuccess) {
        this(cmd, isSuccess, null, 4, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(cmd);
        parcel.writeInt(isSuccess ? 1 : 0);
        // failedCode goes out as a second string, so the Creator reads string, int, string in this
        // order.
        parcel.writeString(failedCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            return new BaseModel2(parcel.readString(), parcel.readInt() != 0, parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new BaseModel2[size];
        }
    }
}
