/*
 * Holds an access token and a refresh token and sends them through a Parcel, access token first.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

data class TokenModel(
    @JvmField var accessToken: String = "",
    @JvmField var refreshToken: String = ""
) : Parcelable {
    /**
     * Reads accessToken and then refreshToken, matching writeToParcel, and throws if either is
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TokenModel> {
        override fun createFromParcel(parcel: Parcel): TokenModel {
            return TokenModel(
                parcel
            )
        }

        override fun newArray(size: Int): Array<TokenModel?> {
            return arrayOfNulls(size)
        }
    }
}
