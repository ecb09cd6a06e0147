/*
 * Carries a question-and-answer response, a size and an optional list of InQueryItem, and writes
 * it to and reads it from a Parcel. The reader in CREATOR follows the writer's layout: size, a
 * presence flag, then a count and the items only when the flag is 1.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

data class ResponseQnaModel(
    var size: Int = 0,
    @JvmField var inquiryList: ArrayList<InQueryItem>? = null,
) : BaseModel() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(size)
        // presence flag, then the item count and the items
        inquiryList?.run {
            parcel.writeInt(1)
            parcel.writeInt(inquiryList!!.size)
            inquiryList!!.forEach {
                it.writeToParcel(parcel , 0)
            }
        }?: let {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ResponseQnaModel> {
        override fun createFromParcel(parcel: Parcel): ResponseQnaModel {
            val size = parcel.readInt()
            // The flag keeps null apart from empty: an empty list writes 1 then 0 and reads back
            // as an empty ArrayList, while null writes 0 and reads back as null.
            val list = if(parcel.readInt()!= 0) {
                val list = ArrayList<InQueryItem>()
                // The item count is read once here, and the loop then reads that many items in
                // order.
                for(i in 0 until parcel.readInt()) {
                    list.add(InQueryItem.CREATOR.createFromParcel(parcel))
                }
                list
            } else null

            return ResponseQnaModel(
                size, list
            )
        }

        override fun newArray(size: Int): Array<ResponseQnaModel?> {
            return arrayOfNulls(size)
        }
    }
}
