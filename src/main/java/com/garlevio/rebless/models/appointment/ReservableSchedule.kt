/*
 * Holds one reservable schedule slot read from JSON by Gson and makes it Parcelable so it can
 * travel between Android components in a Bundle or Intent. writeToParcel and createFromParcel form
 * a pair that must keep the same field order: Int, String, String, Int, Int.
 */
package com.garlevio.rebless.models.appointment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReservableSchedule(
    @SerializedName("scheduleExpectProgressSec") val scheduleExpectProgressSec: Int = 0,
    @SerializedName("scheduleExpectProgressTime") val scheduleExpectProgressTime: String = "",
    @SerializedName("scheduleExpectStartDatetime") val scheduleExpectStartDatetime: String = "",
    @SerializedName("seqManager") val seqManager: Int = 0,
    @SerializedName("seqSchedule") val seqSchedule: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(scheduleExpectProgressSec)
        parcel.writeString(scheduleExpectProgressTime)
        parcel.writeString(scheduleExpectStartDatetime)
        parcel.writeInt(seqManager)
        parcel.writeInt(seqSchedule)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReservableSchedule> {
        /**
         * Reads values by position only, so each read must match the write order; the !! makes a
         * null string in the parcel throw instead of building the object.
         */
        override fun createFromParcel(parcel: Parcel): ReservableSchedule {
            return ReservableSchedule(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * The framework fills the returned null slots with instances it creates itself.
         */
        override fun newArray(size: Int): Array<ReservableSchedule?> {
            return arrayOfNulls(size)
        }
    }
}
