/*
 * Wraps an array of per-user self-assigned exercise history records and moves it through a Parcel
 * as a count followed by each record. The CREATOR reads them back in that same order. Equality and
 * hashing both go through the array contents, so two instances holding equal records compare equal
 * and hash alike.
 */
package com.garlevio.rebless.models.response.excercise

import android.os.Parcel
import android.os.Parcelable

import com.garlevio.rebless.models.BaseModel

data class ResponseRecentSelfAssignedExerciseHistory (@JvmField var exerciseHistory: Array<SelfAssignedExerciseHistoryForUser> = arrayOf()) : BaseModel() {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ResponseRecentSelfAssignedExerciseHistory> {

            // Reads the count first, then builds exactly that many records by handing each one to
            // the element CREATOR. An empty array round-trips as a single count of 0.
            override fun createFromParcel(parcel: Parcel) =
                ResponseRecentSelfAssignedExerciseHistory(Array(parcel.readInt()){ SelfAssignedExerciseHistoryForUser.CREATOR.createFromParcel(parcel) })

            override fun newArray(size: Int) = arrayOfNulls<ResponseRecentSelfAssignedExerciseHistory?>(size)
        }
    }

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResponseRecentSelfAssignedExerciseHistory

        if (!exerciseHistory.contentEquals(other.exerciseHistory)) return false

        return true
    }

    override fun hashCode(): Int {
        return exerciseHistory.contentHashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            with(exerciseHistory)  {
                writeInt(size)
                for (item in this) {
                    item.writeToParcel(dest, 0)
                }
            }

        }
    }
}
