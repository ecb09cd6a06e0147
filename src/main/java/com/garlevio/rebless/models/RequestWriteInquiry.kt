/*
 * Holds boardTitle, boardContext and boardType as three strings on top of RequstBySeqUser and
 * passes them through a Parcel in declaration order.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

import com.garlevio.rebless.models.request.RequstBySeqUser

data class RequestWriteInquiry @JvmOverloads constructor(
    @JvmField var boardTitle: String = "",
    @JvmField var boardContext: String = "",
    var boardType: String = ""
) : RequstBySeqUser() {
    /**
     * Each null read becomes the empty string; the order title, context, type must match
     * writeToParcel, or every value shifts into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(boardTitle)
        parcel.writeString(boardContext)
        parcel.writeString(boardType)
    }

    companion object CREATOR : Parcelable.Creator<RequestWriteInquiry> {
        override fun createFromParcel(parcel: Parcel): RequestWriteInquiry {
            return RequestWriteInquiry(parcel)
        }

        override fun newArray(size: Int): Array<RequestWriteInquiry?> {
            return arrayOfNulls(size)
        }
    }
}
