/*
 * Holds one schedule entry and lets Android pass it between components as a Parcel. writeToParcel
 * flattens the seven constructor fields in declaration order. The nested Creator, reached through
 * the static CREATOR field, reads them back in that same order into a new instance, so both sides
 * must change together.
 */
package com.garlevio.rebless.models.response.remote

import android.os.Parcel
import android.os.Parcelable

data class ScheduleItem @JvmOverloads constructor(
    var seqSchedule: Int = 0,
    var seqMedicalRelation: Int = 0,
    var scheduleStartDatetime: String = "",
    var scheduleExpectEstimationUseTime: Int = 0,
    var scheduleTitle: String = "",
    var scheduleContext: String = "",
    var createDatetime: String = ""
) : Parcelable {

    /**
     * Ints and strings alternate here, so moving one write without the matching read in
     * createFromParcel shifts later values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seqSchedule)
        parcel.writeInt(seqMedicalRelation)
        parcel.writeString(scheduleStartDatetime)
        parcel.writeInt(scheduleExpectEstimationUseTime)
        parcel.writeString(scheduleTitle)
        parcel.writeString(scheduleContext)
        parcel.writeString(createDatetime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ScheduleItem> {
        override fun createFromParcel(parcel: Parcel): ScheduleItem {
            // Each !! relies on the String fields being non-null when they were written.
            return ScheduleItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ScheduleItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleItem> = Creator()
    }
}
