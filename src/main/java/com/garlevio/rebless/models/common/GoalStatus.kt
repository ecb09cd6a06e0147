/*
 * Parcelable pair of device usage values, written and read as two ints in constructor order;
 * swapping either side's order would silently exchange the fields.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable

data class GoalStatus @JvmOverloads constructor(@JvmField var deviceUsageRom : Int = 0, @JvmField var deviceUsageDuration : Int = 0) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(deviceUsageRom)
        parcel.writeInt(deviceUsageDuration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalStatus> {
        override fun createFromParcel(parcel: Parcel): GoalStatus {
            // Arguments are evaluated left to right, so the first int read becomes deviceUsageRom.
            return GoalStatus(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GoalStatus?> {
            return arrayOfNulls(size)
        }
    }
}
