/*
 * Holds the timing of one schedule entry: expected and actual start datetimes and durations, in
 * both text and seconds, plus two sequence numbers. Gson fills it from JSON keys named in the
 * annotations. The Parcel constructor and writeToParcel pass it between Android components and
 * must keep the same field order.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can then
 * start from these defaults, leaving "" or 0 for any key missing from the JSON.
 */
data class Schedule(
    @SerializedName("scheduleExpectProgressTime")
    val scheduleExpectProgressTime: String = "",
    @SerializedName("scheduleExpectProgressTimeSec")
    val scheduleExpectProgressTimeSec: Int = 0,
    @SerializedName("scheduleExpectStartDatetime")
    val scheduleExpectStartDatetime: String = "",
    @SerializedName("scheduleProgressTime")
    val scheduleProgressTime: String = "",
    @SerializedName("scheduleProgressTimeSec")
    val scheduleProgressTimeSec: Int = 0,
    @SerializedName("scheduleStartDatetime")
    val scheduleStartDatetime: String = "",
    @SerializedName("seqMedicalRelation")
    val seqMedicalRelation: Int = 0,
    @SerializedName("seqSchedule")
    val seqSchedule: Int = 0
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them: string, int, string, string,
     * int, string, int, int. A mismatch would shift every later value. Each `!!` throws if a
     * string slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Any field added here must be read in the same position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scheduleExpectProgressTime)
        parcel.writeInt(scheduleExpectProgressTimeSec)
        parcel.writeString(scheduleExpectStartDatetime)
        parcel.writeString(scheduleProgressTime)
        parcel.writeInt(scheduleProgressTimeSec)
        parcel.writeString(scheduleStartDatetime)
        parcel.writeInt(seqMedicalRelation)
        parcel.writeInt(seqSchedule)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Schedule> {
        override fun createFromParcel(parcel: Parcel): Schedule {
            return Schedule(parcel)
        }

        override fun newArray(size: Int): Array<Schedule?> {
            return arrayOfNulls(size)
        }
    }
}
