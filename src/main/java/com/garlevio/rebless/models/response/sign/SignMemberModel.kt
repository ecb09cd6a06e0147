/*
 * Carries a single token string across a Parcel. writeToParcel writes it, and the nested Creator,
 * found through the static CREATOR field, reads it back into a new instance.
 */
package com.garlevio.rebless.models.response.sign

import android.os.Parcel
import android.os.Parcelable

import com.garlevio.rebless.models.BaseModel

data class SignMemberModel(
    @JvmField var token: String = ""
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }

    class Creator : Parcelable.Creator<SignMemberModel> {
        override fun createFromParcel(parcel: Parcel): SignMemberModel {
            // The !! holds because token is non-null when it is written.
            return SignMemberModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SignMemberModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignMemberModel> = Creator()
    }
}
