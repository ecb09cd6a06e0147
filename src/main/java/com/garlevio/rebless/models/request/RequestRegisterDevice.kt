/*
 * Carries device registration details and copies them to and from an Android Parcel. writeToParcel
 * writes six strings and one Int, and the parcel constructor reads them back by position, so
 * reordering a field in either place shifts every later value.
 */
package com.garlevio.rebless.models.request

import android.os.Parcel
import android.os.Parcelable

/**
 * Register Device시 Request Model
 */

data class RequestRegisterDevice @JvmOverloads constructor(
    var serialNum : String = "",
    var deviceLocalIp: String = "",
    var deviceMac:String = "",
    var fwVer:String = "",
    var seqDeviceType : Int = 1,
    var mtrVer:String = "",
    var homeWifi: String = ""
) : RequstBySeqUser(),Parcelable {
    /**
     * Strings that read back as null become empty strings. seqDeviceType is read as an Int between
     * fwVer and mtrVer, which matches the write order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialNum)
        parcel.writeString(deviceLocalIp)
        parcel.writeString(deviceMac)
        parcel.writeString(fwVer)
        parcel.writeInt(seqDeviceType)
        parcel.writeString(mtrVer)
        parcel.writeString(homeWifi)
    }

    companion object CREATOR : Parcelable.Creator<RequestRegisterDevice> {
        override fun createFromParcel(parcel: Parcel): RequestRegisterDevice {
            return RequestRegisterDevice(parcel)
        }

        override fun newArray(size: Int): Array<RequestRegisterDevice?> {
            return arrayOfNulls(size)
        }
    }
}
