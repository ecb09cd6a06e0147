/*
 * Carries one device's description, a dataType code plus seven strings such as serialNum,
 * deviceLocalIp, fwVer, mtrVer, macAddr and homeWifi, and passes it between Android components as
 * a Parcelable. The full constructor rejects null strings. Each shorter constructor drops one more
 * trailing argument and passes a bitmask, so the masked constructor can replace the missing values
 * with defaults. writeToParcel and Creator.createFromParcel must keep the same eight-field order.
 */
package com.garlevio.rebless.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Volume : DeviceInfo Model
 *
 * **/

public class DeviceInfoModel implements Parcelable {
    public int dataType;
    public String deviceType;
    public String serialNum;
    public String deviceLocalIp;
    public String fwVer;
    public String mtrVer;
    public String macAddr;
    public String homeWifi;

    public DeviceInfoModel(int dataType, String deviceType, String serialNum, String deviceLocalIp, String fwVer, String mtrVer, String macAddr, String homeWifi) {
        // Each string argument must be non-null. dataType is a primitive and needs no check.
        Intrinsics.checkParameterIsNotNull(deviceType, "deviceType");
        Intrinsics.checkParameterIsNotNull(serialNum, "serialNum");
        Intrinsics.checkParameterIsNotNull(deviceLocalIp, "deviceLocalIp");
        Intrinsics.checkParameterIsNotNull(fwVer, "fwVer");
        Intrinsics.checkParameterIsNotNull(mtrVer, "mtrVer");
        Intrinsics.checkParameterIsNotNull(macAddr, "macAddr");
        Intrinsics.checkParameterIsNotNull(homeWifi, "homeWifi");
        this.dataType = dataType;
        this.deviceType = deviceType;
        this.serialNum = serialNum;
        this.deviceLocalIp = deviceLocalIp;
        this.fwVer = fwVer;
        this.mtrVer = mtrVer;
        this.macAddr = macAddr;
        this.homeWifi = homeWifi;
    }

    // Fills in the default of each argument whose bit is set in mask
    public DeviceInfoModel(int dataType, String deviceType, String serialNum, String deviceLocalIp, String fwVer, String mtrVer, String macAddr, String homeWifi, int mask, DefaultConstructorMarker marker) {
        // The bits 1, 2, 4 and so on up to 128 stand for the arguments in order. A set bit turns
        // dataType into 0 or a string into "" before the checked constructor runs.
        this((mask & 1) != 0 ? 0 : dataType,
                (mask & 2) != 0 ? "" : deviceType,
                (mask & 4) != 0 ? "" : serialNum,
                (mask & 8) != 0 ? "" : deviceLocalIp,
                (mask & 16) != 0 ? "" : fwVer,
                (mask & 32) != 0 ? "" : mtrVer,
                (mask & 64) != 0 ? "" : macAddr,
                (mask & 128) != 0 ? "" : homeWifi);
    }

    public DeviceInfoModel(int dataType, String deviceType, String serialNum, String deviceLocalIp, String fwVer, String mtrVer, String macAddr) {
        // Mask 128 covers only homeWifi, so it becomes an empty string.
        this(dataType, deviceType, serialNum, deviceLocalIp, fwVer, mtrVer, macAddr, null, 128, null);
    }

    public DeviceInfoModel(int dataType, String deviceType, String serialNum, String deviceLocalIp, String fwVer, String mtrVer) {
        // Each shorter constructor adds the next lower bit. 192 is 128 + 64, which defaults
        // homeWifi and macAddr.
        this(dataType, deviceType, serialNum, deviceLocalIp, fwVer, mtrVer, null, null, 192, null);
    }

    public DeviceInfoModel(int dataType, String deviceType, String serialNum, String deviceLocalIp, String fwVer) {
        this(dataType, deviceType, serialNum, deviceLocalIp, fwVer, null, null, null, 224, null);
    }

    public DeviceInfoModel(int dataType, String deviceType, String serialNum, String deviceLocalIp) {
        this(dataType, deviceType, serialNum, deviceLocalIp, null, null, null, null, 240, null);
    }

    public DeviceInfoModel(int dataType, String deviceType, String serialNum) {
        this(dataType, deviceType, serialNum, null, null, null, null, null, 248, null);
    }

    public DeviceInfoModel(int dataType, String deviceType) {
        // 252 is 128 + 64 + 32 + 16 + 8 + 4, which defaults every string after deviceType.
        this(dataType, deviceType, null, null, null, null, null, null, 252, null);
    }



    public DeviceInfoModel(int dataType) {
        this(dataType, null, null, null, null, null, null, null, 254, null);
    }

    public DeviceInfoModel() {
        // Mask 255 sets all eight bits, giving 0 and seven empty strings.
        this(0, null, null, null, null, null, null, null, 255, null);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.dataType);
        parcel.writeString(this.deviceType);
        parcel.writeString(this.serialNum);
        parcel.writeString(this.deviceLocalIp);
        parcel.writeString(this.fwVer);
        parcel.writeString(this.mtrVer);
        parcel.writeString(this.macAddr);
        parcel.writeString(this.homeWifi);
    }

    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator CREATOR = new DeviceInfoModel.Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Arguments are evaluated left to right, so the int and then the seven strings are
            // read in the order writeToParcel wrote them. Swapping two reads would put one field's
            // text into another without any error.
            return new DeviceInfoModel(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new DeviceInfoModel[size];
        }
    }


}
