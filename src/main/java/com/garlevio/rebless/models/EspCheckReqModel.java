/*
 * Wraps a single deviceName for a check request so it can travel between Android components as a
 * Parcelable. The constructor and the setter both refuse null.
 */
package com.garlevio.rebless.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Device Name 으로 Check Model 요청
 * **/

public class EspCheckReqModel implements Parcelable {
    public String deviceName;

    public final String getDeviceName() {
        return deviceName;
    }

    public final void setDeviceName(String deviceName) {
        Intrinsics.checkParameterIsNotNull(deviceName, "<set-?>");
        this.deviceName = deviceName;
    }


    public EspCheckReqModel(String deviceName) {
        Intrinsics.checkParameterIsNotNull(deviceName, "deviceName");
        this.deviceName = deviceName;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The parcel carries only this one string, so createFromParcel reads exactly one string
        // back.
        parcel.writeString(this.deviceName);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new EspCheckReqModel.Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The value read passes through the constructor's null check before the object is
            // returned.
            return new EspCheckReqModel(in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new EspCheckReqModel[size];
        }
    }

}
