/*
 * Carries a string board type as a Parcelable request built on RequstBySeqUser, writing and
 * reading that single string.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

import com.garlevio.rebless.models.request.RequstBySeqUser

data class RequestQnaModel(
    var boardType: String = ""
) : RequstBySeqUser() {
    /**
     * A null read falls back to the empty string, which matches the property's default and keeps
     * the type non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(boardType)
    }

    companion object CREATOR : Parcelable.Creator<RequestQnaModel> {
        override fun createFromParcel(parcel: Parcel): RequestQnaModel {
            return RequestQnaModel(parcel)
        }

        override fun newArray(size: Int): Array<RequestQnaModel?> {
            return arrayOfNulls(size)
        }
    }
}
