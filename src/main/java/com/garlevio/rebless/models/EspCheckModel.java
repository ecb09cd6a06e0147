/*
 * Holds the result of a check as a failure code string, a failure message and a success flag. Its
 * setters refuse null strings. It is passed between Android components as a Parcelable whose write
 * and read order must match.
 */
package com.garlevio.rebless.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public class EspCheckModel implements Parcelable {
    public String failedCode;
    public String failedMsg;
    public boolean isSuccess;

    public final String getFailedCode() {
        return failedCode;
    }

    public final void setFailedCode(String failedCode) {
        // Rejects null, the same rule the constructor applies.
        Intrinsics.checkParameterIsNotNull(failedCode, "<set-?>");
        this.failedCode = failedCode;
    }

    public final String getFailedMsg() {
        return failedMsg;
    }

    public final void setFailedMsg(String failedMsg) {
        Intrinsics.checkParameterIsNotNull(failedMsg, "<set-?>");
        this.failedMsg = failedMsg;
    }

    public final boolean isSuccess() {
        return isSuccess;
    }

    public final void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * The arguments come in the order code, message, flag, and createFromParcel relies on this
     * matching the parcel order.
     */
    public EspCheckModel(String failedCode, String failedMsg, boolean isSuccess) {
        Intrinsics.checkParameterIsNotNull(failedCode, "failedCode");
        Intrinsics.checkParameterIsNotNull(failedMsg, "failedMsg");
        this.failedCode = failedCode;
        this.failedMsg = failedMsg;
        this.isSuccess = isSuccess;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.failedCode);
        parcel.writeString(this.failedMsg);
        // Here the flag is written last, after both strings, so createFromParcel reads string,
        // string, int.
        parcel.writeInt(this.isSuccess ? 1 : 0);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new EspCheckModel.Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The reads run left to right, matching the write order. The trailing int is turned
            // back into the flag with a non-zero test.
            return new EspCheckModel(in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return new EspCheckModel[size];
        }
    }
}
