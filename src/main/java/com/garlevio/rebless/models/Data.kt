/*
 * Bundles a manager, a message-type number, a patient and a schedule, which Gson fills from JSON
 * keys of the same names. It passes them through a Parcel by writing each nested part's fields
 * inline, in a fixed order that createFromParcel reads back.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("manager")
    val manager: Manager,
    @SerializedName("msgType")
    val msgType: Int = 0,
    @SerializedName("patient")
    val patient: Patient,
    @SerializedName("schedule")
    val schedule: Schedule
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // Reads follow writeToParcel's order: Manager, the msgType int, Patient, then
            // Schedule. Each nested CREATOR must consume exactly what its own writeToParcel wrote,
            // or every later value shifts.
            return Data(
                Manager.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                Patient.CREATOR.createFromParcel(parcel),
                Schedule.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

    // nested models are written inline, without their class names
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        manager.writeToParcel(parcel, 0)
        parcel.writeInt(msgType)
        patient.writeToParcel(parcel, 0)
        schedule.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
