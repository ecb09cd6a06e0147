/*
 * Carries a single API version string as a Parcelable request model. The main constructor rejects
 * a null version. The no-argument constructor goes through the defaults-mask constructor, so the
 * version becomes an empty string. writeToParcel and the nested Creator write and read that one
 * string in the same order.
 */
package com.garlevio.rebless.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class RequestMyDevice implements Parcelable {
    public String apiVer;

    public RequestMyDevice(String apiVer) {
        Intrinsics.checkParameterIsNotNull(apiVer, "apiVer");
        this.apiVer = apiVer;
    }

    public RequestMyDevice() {
        // Mask 1 sets bit 0, so apiVer becomes the empty string rather than the null passed here.
        this(null, 1, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.apiVer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Each set bit in flags replaces the matching argument with its default value.
    public RequestMyDevice(String apiVer, int flags, DefaultConstructorMarker defaultsmarker) {
        this((flags & 1) != 0 ? "" : apiVer);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new RequestMyDevice(in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new RequestMyDevice[size];
        }
    }

    public static final android.os.Parcelable.Creator CREATOR = new Creator();
}
