/*
 * Parcelable goal record holding position, direction, sets and times plus elapsed counters.
 * writeToParcel writes six ints in constructor order, and CREATOR reads them back in that same
 * order, so adding or reordering a field must change both sides together. GoalItemList and
 * RequestInsertmyDailyObjects embed these records by calling writeToParcel and createFromParcel
 * directly on a shared parcel.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable

data class GoalItem @JvmOverloads constructor(@JvmField var position: Int = 0, @JvmField var direction: Int = 0, @JvmField var sets: Int = 0, @JvmField var times: Int = 0, var elapsedTimes: Int = 0, var elapsedSets: Int = 0) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeInt(direction)
        parcel.writeInt(sets)
        parcel.writeInt(times)
        parcel.writeInt(elapsedTimes)
        parcel.writeInt(elapsedSets)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The stored value is never read back; the getter always derives it from times.
    var timesMinute: Int = 0
        get() {
            // Integer division truncates, so times 150 gives 2 and times 59 gives 0.
            return times / 60
        }


    companion object CREATOR : Parcelable.Creator<GoalItem> {
        override fun createFromParcel(parcel: Parcel): GoalItem {
            return GoalItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GoalItem?> {
            return arrayOfNulls(size)
        }
    }
}
