/*
 * Carries a single integer board category as a Parcelable request, written and read as one int so
 * that a parcel round trip rebuilds an equal instance.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

data class RequestFAQModel(
    var boardCategory: Int = 0
) : Parcelable {
    /**
     * Reads back the one int that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(boardCategory)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestFAQModel> {
        override fun createFromParcel(parcel: Parcel): RequestFAQModel {
            return RequestFAQModel(parcel)
        }

        override fun newArray(size: Int): Array<RequestFAQModel?> {
            return arrayOfNulls(size)
        }
    }
}
