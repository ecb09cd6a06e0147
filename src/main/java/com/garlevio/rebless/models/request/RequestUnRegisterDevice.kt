/*
 * Holds the serial number for a device unregister request and parcels it as a single string. The
 * parcel constructor reads that string back and turns a null into an empty string.
 */
package com.garlevio.rebless.models.request

import android.os.Parcel
import android.os.Parcelable

/**
 * Delete Device 의 request Model
 */

data class RequestUnRegisterDevice(var serialNum : String = "") : RequstBySeqUser(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialNum)
    }

    companion object CREATOR : Parcelable.Creator<RequestUnRegisterDevice> {
        override fun createFromParcel(parcel: Parcel): RequestUnRegisterDevice {
            return RequestUnRegisterDevice(parcel)
        }

        override fun newArray(size: Int): Array<RequestUnRegisterDevice?> {
            return arrayOfNulls(size)
        }
    }
}
