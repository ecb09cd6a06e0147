/*
 * Holds the whole analysis response as a list of AnalysisDataItem groups. It writes the group
 * count, then each group's own type, count and items, so one Parcel holds the nested layout.
 */
package com.garlevio.rebless.models.response.analysis

import android.os.Parcel
import android.os.Parcelable

import com.garlevio.rebless.models.BaseModel

data class ResponseAnalysisData(
    @JvmField var dataList: ArrayList<AnalysisDataItem> = arrayListOf()
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dataList.size)
        dataList.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    class Creator : Parcelable.Creator<ResponseAnalysisData> {
        override fun createFromParcel(parcel: Parcel): ResponseAnalysisData {
            val size = parcel.readInt()
            // The list is sized to the count that was read and filled in stream order. Each group
            // must be read in full before the next group's bytes begin.
            val dataList: ArrayList<AnalysisDataItem> = ArrayList<AnalysisDataItem>(size).apply {
                repeat(size) {
                    add(AnalysisDataItem.CREATOR.createFromParcel(parcel))
                }
            }
            return ResponseAnalysisData(dataList)
        }

        override fun newArray(size: Int): Array<ResponseAnalysisData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseAnalysisData> = Creator()
    }
}
