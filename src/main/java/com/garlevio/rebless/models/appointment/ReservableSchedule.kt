package com.garlevio.rebless.models.appointment

import android.os.Parcel
import android.os.Parcelable

import j.h.d.t.b

data class ReservableSchedule(
    @b("scheduleExpectProgressSec") val scheduleExpectProgressSec: Int = 0,
    @b("scheduleExpectProgressTime") val scheduleExpectProgressTime: String = "",
    @b("scheduleExpectStartDatetime") val scheduleExpectStartDatetime: String = "",
    @b("seqManager") val seqManager: Int = 0,
    @b("seqSchedule") val seqSchedule: Int = 0
) : Parcelable {
    /**
     * Write order must match the read order in createFromParcel, since the parcel is read back by
     * position; reordering either side shifts every later field.
     */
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
        override fun createFromParcel(parcel: Parcel): ReservableSchedule {
            // Both strings come from non-null properties in writeToParcel, so the !! checks hold
            // for parcels that writeToParcel produced.
            return ReservableSchedule(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReservableSchedule?> {
            return arrayOfNulls(size)
        }
    }
}
