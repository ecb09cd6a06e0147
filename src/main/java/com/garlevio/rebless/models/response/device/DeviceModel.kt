/*
 * Holds one device's record in mutable fields and passes it between Android components through a
 * Parcel. writeToParcel writes the fields in declaration order, and CREATOR.createFromParcel reads
 * them back in that same order into the constructor, so adding, removing or reordering a field
 * needs the same change in both methods.
 */
package com.garlevio.rebless.models.response.device

import android.os.Parcel
import android.os.Parcelable

data class DeviceModel @JvmOverloads constructor(
    @JvmField var seqDevice: Int = 0,
    @JvmField var seqUser: Int = 0,
    @JvmField var deviceMac: String = "",
    @JvmField var seqDeviceType: Int = 1,
    @JvmField var deviceReleaseName: String = "",
    @JvmField var deviceSupportPosition: String = "",
    @JvmField var deviceLocalIp: String = "",
    @JvmField var serialNum: String = "",
    @JvmField var fwVer: String = "",
    @JvmField var mtrVer: String = "",
    @JvmField var macAddr: String = "",
    @JvmField var isFwUpdate: Boolean = false,
    @JvmField var fwUpdateURL: String = "",
    @JvmField var homeWifi: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DeviceModel> {
        override fun createFromParcel(source: Parcel): DeviceModel {
            // Each !! throws on a null string, which writeToParcel never writes because every
            // String field is non-null.
            return DeviceModel(
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeviceModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seqDevice)
        parcel.writeInt(seqUser)
        parcel.writeString(deviceMac)
        parcel.writeInt(seqDeviceType)
        parcel.writeString(deviceReleaseName)
        parcel.writeString(deviceSupportPosition)
        parcel.writeString(deviceLocalIp)
        parcel.writeString(serialNum)
        parcel.writeString(fwVer)
        parcel.writeString(mtrVer)
        parcel.writeString(macAddr)
        // The flag is stored as an int, 1 or 0, and read back as readInt() != 0.
        parcel.writeInt(if (isFwUpdate) 1 else 0)
        parcel.writeString(fwUpdateURL)
        parcel.writeString(homeWifi)
    }
}
