/*
 * Holds a count, an elapsed count and a percentage for today's goal, and writes them to a Parcel
 * as int, int, float.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable

data class TodayGoalStatus(@JvmField var times: Int = 0, @JvmField var elapsedTimes: Int = 0, @JvmField var percentage: Float = 0f) :
    Parcelable {
    /**
     * Reads the values back in the same int, int, float order that writeToParcel uses; reordering
     * either side shifts every later value.
     */
    constructor(`in`: Parcel) : this(`in`.readInt(), `in`.readInt(), `in`.readFloat())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(times)
        parcel.writeInt(elapsedTimes)
        parcel.writeFloat(percentage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TodayGoalStatus> {
            override fun createFromParcel(`in`: Parcel): TodayGoalStatus {
                return TodayGoalStatus(`in`)
            }

            override fun newArray(i: Int): Array<TodayGoalStatus?> {
                return arrayOfNulls(i)
            }
        }
    }
}
