/*
 * Carries seven integer usage figures for an exercise (a count plus max and min angle, torque and
 * speed) and flattens them into an Android Parcel. writeToParcel writes the seven ints in
 * declaration order. The Parcel constructor reads them back in that same order, and CREATOR hands
 * that constructor to the framework, so all three must change together.
 */
package com.garlevio.rebless.models.response.excercise

import android.os.Parcel
import android.os.Parcelable

data class ExerciseUsageRecord(
    var exerciseUsageCount: Int = 0,
    var exerciseUsageMaxAngle: Int = 0,
    var exerciseUsageMinAngle: Int = 0,
    var exerciseUsageMaxTorque: Int = 0,
    var exerciseUsageMinTorque: Int = 0,
    var exerciseUsageMaxSpeed: Int = 0,
    var exerciseUsageMinSpeed: Int = 0
) : Parcelable {
    /**
     * Reads purely by position: a field added here but not at the same spot in writeToParcel
     * shifts every later value, e.g. max angle would land in min angle.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(exerciseUsageCount)
        parcel.writeInt(exerciseUsageMaxAngle)
        parcel.writeInt(exerciseUsageMinAngle)
        parcel.writeInt(exerciseUsageMaxTorque)
        parcel.writeInt(exerciseUsageMinTorque)
        parcel.writeInt(exerciseUsageMaxSpeed)
        parcel.writeInt(exerciseUsageMinSpeed)
    }

    /**
     * Returns 0 because only plain ints are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExerciseUsageRecord> {
        override fun createFromParcel(parcel: Parcel): ExerciseUsageRecord {
            return ExerciseUsageRecord(parcel)
        }

        override fun newArray(size: Int): Array<ExerciseUsageRecord?> {
            return arrayOfNulls(size)
        }
    }
}
