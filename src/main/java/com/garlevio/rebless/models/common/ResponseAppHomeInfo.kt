/*
 * Moves the home-screen data, an optional TodayGoalStatus and an optional list of usage items,
 * through a Parcel. The layout is a presence int for the status, then the status itself, then a
 * presence int for the list, then its size, then each item. createFromParcel reads these fields in
 * exactly the order that writeToParcel writes them.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable
import com.garlevio.rebless.models.BaseModel

data class ResponseAppHomeInfo(
    @JvmField var todayGoalStatus: TodayGoalStatus? = null,
    @JvmField var todayDeviceUsageDataInfoList: ArrayList<TodayDeviceUsageDataInfoItem>? = null
) : BaseModel(), Parcelable {


    companion object CREATOR : Parcelable.Creator<ResponseAppHomeInfo> {
        override fun createFromParcel(parcel: Parcel): ResponseAppHomeInfo {
            val status = if (parcel.readInt() != 0) TodayGoalStatus.CREATOR.createFromParcel(parcel) else null
            var list: ArrayList<TodayDeviceUsageDataInfoItem>? = null
            if (parcel.readInt() != 0) {
                // The size counts down to zero, so a stored size of 0 gives an empty list that is
                // not null. A null list is marked by the presence int alone.
                var size = parcel.readInt()
                list = ArrayList(size)
                while (size != 0) {
                    list.add(TodayDeviceUsageDataInfoItem.CREATOR.createFromParcel(parcel))
                    size--
                }
            }
            return ResponseAppHomeInfo(status, list)
        }

        override fun newArray(size: Int): Array<ResponseAppHomeInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if (todayGoalStatus != null) {
            parcel.writeInt(1)
            todayGoalStatus!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)

        if (todayDeviceUsageDataInfoList != null) {
            parcel.writeInt(1)
            // For a list of two items, this writes 1, then 2, then each item's fields in turn. The
            // size must come before the items so the reader knows how many to read.
            parcel.writeInt(todayDeviceUsageDataInfoList!!.size)
            for (value in todayDeviceUsageDataInfoList!!) {
                value.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)

    }
}
