/*
 * Carries a position, a direction and two optional goal statuses for today's device usage, and
 * flattens them into an Android Parcel. The Parcel constructor, called through CREATOR, must read
 * the fields in exactly the order writeToParcel writes them.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable

data class TodayDeviceUsageDataInfoItem(
    @JvmField var position: Int = 0,
    @JvmField var direction: Int = 0,
    @JvmField var todayStatus: GoalStatus? = null,
    @JvmField var lastStatus: GoalStatus? = null
) : Parcelable {
    /**
     * Each nullable status is preceded by an int flag. A nonzero flag means a GoalStatus follows
     * inline, and it is rebuilt through that class's CREATOR.
     */
    constructor(`in`: Parcel) : this(
        `in`.readInt(),
        `in`.readInt(),
        if (`in`.readInt() != 0) GoalStatus.CREATOR.createFromParcel(`in`) else null,
        if (`in`.readInt() != 0) GoalStatus.CREATOR.createFromParcel(`in`) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeInt(direction)
        // With both statuses null, only four ints are written: position, direction, 0, 0.
        if (todayStatus != null) {
            parcel.writeInt(1)
            todayStatus?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (lastStatus != null) {
            parcel.writeInt(1)
            lastStatus?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodayDeviceUsageDataInfoItem> =
            object : Parcelable.Creator<TodayDeviceUsageDataInfoItem> {
                override fun createFromParcel(`in`: Parcel): TodayDeviceUsageDataInfoItem {
                    return TodayDeviceUsageDataInfoItem(`in`)
                }

                override fun newArray(i: Int): Array<TodayDeviceUsageDataInfoItem?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
