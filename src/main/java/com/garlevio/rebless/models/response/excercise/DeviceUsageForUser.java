/*
 * Parcelable usage record holding a start time text, a duration and a count. CREATOR makes an
 * empty instance and fills its public fields in writeToParcel's order, a string and then two ints,
 * so the two methods must change together.
 */
package com.garlevio.rebless.models.response.excercise;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceUsageForUser implements Parcelable {
    public String usageStartDatetime = "";
    public int deviceUsageDuration;
    public int deviceUsageCount;

    public static final Parcelable.Creator<DeviceUsageForUser> CREATOR = new Parcelable.Creator<DeviceUsageForUser>() {
        @Override
        public DeviceUsageForUser createFromParcel(Parcel parcel) {
            DeviceUsageForUser usage = new DeviceUsageForUser();
            // If usageStartDatetime was null when written, readString returns null here and the ""
            // default is replaced.
            usage.usageStartDatetime = parcel.readString();
            usage.deviceUsageDuration = parcel.readInt();
            usage.deviceUsageCount = parcel.readInt();
            return usage;
        }

        @Override
        public DeviceUsageForUser[] newArray(int size) {
            return new DeviceUsageForUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.usageStartDatetime);
        parcel.writeInt(this.deviceUsageDuration);
        parcel.writeInt(this.deviceUsageCount);
    }
}
