/*
 * Holds login credentials, an OAuth flag and mobile device details, and flattens them into an
 * Android Parcel. The parcel constructor reads five values in the same order that writeToParcel
 * writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.garlevio.rebless.models.request

import android.os.Parcel
import android.os.Parcelable

data class RequestLoginModel @JvmOverloads constructor(
     var userEmail : String = "",
     var userPw : String = "",
     var isOAuth : Boolean = false,
     var mobileDeviceModelName : String ="",
     var mobileDeviceOs : String =""

) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt() != 0,
            parcel.readString() ?: "",
            parcel.readString() ?: "") {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userEmail)
        parcel.writeString(userPw)
        parcel.writeInt(if (isOAuth) 1 else 0)
        parcel.writeString(mobileDeviceModelName)
        parcel.writeString(mobileDeviceOs)
    }

    companion object CREATOR : Parcelable.Creator<RequestLoginModel> {
        override fun createFromParcel(parcel: Parcel): RequestLoginModel {
            return RequestLoginModel(parcel)
        }

        override fun newArray(size: Int): Array<RequestLoginModel?> {
            return arrayOfNulls(size)
        }
    }
}
