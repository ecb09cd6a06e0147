/*
 * Wraps one token string and parcels it as a single string entry, which CREATOR reads back from
 * the same position.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

data class FcmModel(
    var token: String = ""
): BaseModel() {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FcmModel> = object : Parcelable.Creator<FcmModel> {
            override fun createFromParcel(parcel: Parcel): FcmModel = FcmModel(
                token = parcel.readString()
            )

            override fun newArray(size: Int): Array<FcmModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Only the token is written, and the flags are ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(token)
    }
}
