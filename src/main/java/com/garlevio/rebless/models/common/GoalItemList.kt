/*
 * Parcelable daily goal summary: a date, time and set totals, and a list of GoalItem records. The
 * list is written as a count followed by each item's own six ints, with no marker between items.
 * createFromParcel therefore reads the scalars in the same order before the count, then exactly
 * that many GoalItems.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable

data class GoalItemList @JvmOverloads constructor(
    var date: String = "",
    var totalTime: Int = 0,
    var elapsedTime: Int = 0,
    var times: Int = 0,
    var totalSets: Int = 0,
    var elapsedSets: Int = 0,
    @JvmField var dailyObjectList: List<GoalItem> = ArrayList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeInt(totalTime)
        parcel.writeInt(elapsedTime)
        parcel.writeInt(times)
        parcel.writeInt(totalSets)
        parcel.writeInt(elapsedSets)
        parcel.writeInt(dailyObjectList.size)
        // map is used only for its side effect; each item writes its fields inline into this same
        // parcel.
        dailyObjectList.map {
            it.writeToParcel(parcel,0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalItemList> {
        override fun createFromParcel(parcel: Parcel): GoalItemList {
            val date =  parcel.readString()!!
            val totalTime =  parcel.readInt()
            val elapsedTime =  parcel.readInt()
            val times =  parcel.readInt()
            val totalSets =  parcel.readInt()
            val elapsedSets =  parcel.readInt()
            val objectSize = parcel.readInt()
            // Capacity is preset to the count; an empty list writes 0 and reads back as an empty
            // list.
            val objectList = ArrayList<GoalItem>(objectSize)
            for (i in 0 until objectSize) {
                objectList.add(GoalItem.createFromParcel(parcel))
            }
            return GoalItemList(date,totalTime,elapsedTime,times,totalSets,elapsedSets,objectList)
        }

        override fun newArray(size: Int): Array<GoalItemList?> {
            return arrayOfNulls(size)
        }
    }
}
