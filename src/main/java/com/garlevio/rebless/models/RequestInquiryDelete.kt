/*
 * Adds Parcelable support to a board sequence number on top of RequstBySeqUser; writeToParcel and
 * the Parcel constructor exchange just that one int, in matching order.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

import com.garlevio.rebless.models.request.RequstBySeqUser

data class RequestInquiryDelete(
    @JvmField var seqBoard: Int = 0
) : RequstBySeqUser() {
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    ) {
    }

    /**
     * The Parcel constructor reads back exactly this one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seqBoard)
    }

    companion object CREATOR : Parcelable.Creator<RequestInquiryDelete> {
        override fun createFromParcel(parcel: Parcel): RequestInquiryDelete {
            return RequestInquiryDelete(parcel)
        }

        override fun newArray(size: Int): Array<RequestInquiryDelete?> {
            return arrayOfNulls(size)
        }
    }
}
