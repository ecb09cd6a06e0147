/*
 * Wraps one email string as a Parcelable, which defaults to an empty string when it is constructed
 * without arguments.
 */
package com.garlevio.rebless.models.request.sign

import android.os.Parcel
import android.os.Parcelable

data class RequestUserInfoByUserEmail(
    var userEmail: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userEmail)
    }

    class Creator : Parcelable.Creator<RequestUserInfoByUserEmail> {
        override fun createFromParcel(parcel: Parcel): RequestUserInfoByUserEmail {
            // If the parcel yields null instead of a string, the !! makes this throw rather than
            // fall back to the empty default.
            return RequestUserInfoByUserEmail(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RequestUserInfoByUserEmail?> {
            return arrayOfNulls(size)
        }
    }
}
