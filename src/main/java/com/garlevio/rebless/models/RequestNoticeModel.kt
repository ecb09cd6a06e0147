/*
 * Holds three integer request fields, boardType, startIndex and size, and serializes them as three
 * ints in declaration order.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

data class RequestNoticeModel @JvmOverloads constructor(
    @JvmField var boardType: Int = 0,
    @JvmField var startIndex: Int = 0,
    @JvmField var size: Int = 0
) : Parcelable {
    /**
     * Reads the ints back in the same order writeToParcel writes them; if the order changed on
     * only one side, startIndex would silently land in boardType and so on.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(boardType)
        parcel.writeInt(startIndex)
        parcel.writeInt(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestNoticeModel> {
        override fun createFromParcel(parcel: Parcel): RequestNoticeModel {
            return RequestNoticeModel(parcel)
        }

        override fun newArray(size: Int): Array<RequestNoticeModel?> {
            return arrayOfNulls(size)
        }
    }
}
