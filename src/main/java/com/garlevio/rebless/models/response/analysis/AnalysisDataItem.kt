/*
 * Holds one typed group of analysis readings and copies it to and from a Parcel. writeToParcel
 * writes dataType, then the list size, then each AnalysisItem, and Creator reads them back in that
 * same order.
 */
package com.garlevio.rebless.models.response.analysis

import android.os.Parcel
import android.os.Parcelable

data class AnalysisDataItem @JvmOverloads constructor(
    @JvmField val dataType: Int = 0,
    @JvmField val dataList: ArrayList<AnalysisItem> = arrayListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dataType)
        // The count goes before the items so createFromParcel knows how many AnalysisItem records
        // follow; for example, 3 is followed by three item blocks.
        parcel.writeInt(dataList.size)
        dataList.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AnalysisDataItem> {
        override fun createFromParcel(parcel: Parcel): AnalysisDataItem {
            val dataType = parcel.readInt()
            val size = parcel.readInt()
            val itemList = ArrayList<AnalysisItem>(size).apply {
                repeat(size) {
                    add(AnalysisItem.CREATOR.createFromParcel(parcel))
                }
            }
            return AnalysisDataItem(dataType, itemList)
        }

        override fun newArray(size: Int): Array<AnalysisDataItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalysisDataItem> = Creator()
    }
}
