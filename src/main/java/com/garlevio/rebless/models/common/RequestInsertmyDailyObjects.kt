/*
 * Request wrapper holding a list of GoalItem records, parceled as a count followed by each item's
 * six ints and rebuilt by reading that count and then that many items.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable

import com.garlevio.rebless.models.request.RequstBySeqUser

data class RequestInsertmyDailyObjects(
    var dailyObjectList: List<GoalItem>
) : RequstBySeqUser(){

    /**
     * Writes only the list and calls no superclass method; createFromParcel likewise rebuilds from
     * the list alone.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dailyObjectList.size)
        dailyObjectList.map {
            it.writeToParcel(parcel,0)
        }
    }

    companion object CREATOR : Parcelable.Creator<RequestInsertmyDailyObjects> {
        override fun createFromParcel(parcel: Parcel): RequestInsertmyDailyObjects {
            val objectSize = parcel.readInt()
            val objectList = ArrayList<GoalItem>(objectSize)
            for (i in 0 until objectSize) {
                objectList.add(GoalItem.createFromParcel(parcel))
            }
            return RequestInsertmyDailyObjects(objectList)
        }

        override fun newArray(size: Int): Array<RequestInsertmyDailyObjects?> {
            return arrayOfNulls(size)
        }
    }

}
