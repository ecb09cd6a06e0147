/*
 * Holds an array of FaqItemModel entries as a BaseModel response, parceled as a count followed by
 * each item in order.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

data class ResponseFaqModel(
    @JvmField var boardList: Array<FaqItemModel> = emptyArray()
) : BaseModel() {
    /**
     * The Array initializer runs once per index in order, so it reads exactly as many items as the
     * count written first; a count of 0 restores an empty array.
     */
    constructor(parcel: Parcel) : this(
        Array(parcel.readInt()) { FaqItemModel.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val size = boardList.size
        parcel.writeInt(size)

        for (it in 0 until size) {
            boardList[it].writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ResponseFaqModel> {
        override fun createFromParcel(parcel: Parcel): ResponseFaqModel {
            return ResponseFaqModel(parcel)
        }

        override fun newArray(size: Int): Array<ResponseFaqModel?> {
            return arrayOfNulls(size)
        }
    }
}
