/*
 * Wraps a single token string so it can be sent through a Parcel.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

data class SendFcmModel(
    var fcmToken: String = ""
) : Parcelable {
    /**
     * Reads the one string written by writeToParcel and throws if it is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fcmToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendFcmModel> {
        override fun createFromParcel(parcel: Parcel): SendFcmModel {
            return SendFcmModel(parcel)
        }

        override fun newArray(size: Int): Array<SendFcmModel?> {
            return arrayOfNulls(size)
        }
    }
}
