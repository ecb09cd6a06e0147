/*
 * Pairs an access token with a refresh token and, as a BaseModel, writes both to a Parcel as two
 * strings in that order.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable
import com.garlevio.rebless.models.BaseModel

data class TokenModel(var accessToken: String = "", var refreshToken: String = "") : BaseModel() {
    /**
     * The !! throws if a null string was written. writeToParcel only writes these non-null
     * properties, so a round trip through it does not hit that case.
     */
    constructor(`in`: Parcel) : this(`in`.readString()!!, `in`.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TokenModel> {
            override fun createFromParcel(`in`: Parcel): TokenModel {
                return TokenModel(`in`)
            }

            override fun newArray(i: Int): Array<TokenModel?> {
                return arrayOfNulls(i)
            }
        }
    }
}
