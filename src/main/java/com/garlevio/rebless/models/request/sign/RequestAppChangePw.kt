/*
 * Holds a user sequence number with the current and new password, and writes them to and rebuilds
 * them from a Parcel in the fixed order int, string, string.
 */
package com.garlevio.rebless.models.request.sign

import android.os.Parcel
import android.os.Parcelable

data class RequestAppChangePw @JvmOverloads constructor(
    var seqUser: Int = 0,
    var userPw: String = "",
    var newUserPw: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seqUser)
        parcel.writeString(userPw)
        parcel.writeString(newUserPw)
    }

    class Creator : Parcelable.Creator<RequestAppChangePw> {
        override fun createFromParcel(parcel: Parcel): RequestAppChangePw {
            return RequestAppChangePw(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RequestAppChangePw?> {
            return arrayOfNulls(size)
        }
    }
}
