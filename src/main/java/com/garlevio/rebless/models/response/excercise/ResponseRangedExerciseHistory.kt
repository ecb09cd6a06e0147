/*
 * Wraps an array of ExerciseHistoryForUser as a BaseModel response. writeToParcel sends it as an
 * int count followed by each entry's own parcel output. The Parcel constructor reads that count
 * and decodes exactly that many entries in order, so every entry must read back exactly what it
 * wrote. Equality and hashing compare array contents instead of references.
 */
package com.garlevio.rebless.models.response.excercise

import android.os.Parcel
import android.os.Parcelable
import com.garlevio.rebless.models.BaseModel

data class ResponseRangedExerciseHistory(
    @JvmField var exerciseHistoryList : Array<ExerciseHistoryForUser> = emptyArray()
) : BaseModel() {
    // Count followed by each item, without per-item null markers
    constructor(parcel: Parcel) : this(
        Array(parcel.readInt()) { ExerciseHistoryForUser.createFromParcel(parcel) }
    ) {
    }

    /**
     * The flags argument is not passed on; each entry gets 0. Three entries write 3 and then three
     * encodings back to back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(exerciseHistoryList.size)
        for (history in exerciseHistoryList) {
            history.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ResponseRangedExerciseHistory> {
        override fun createFromParcel(parcel: Parcel): ResponseRangedExerciseHistory {
            return ResponseRangedExerciseHistory(parcel)
        }

        override fun newArray(size: Int): Array<ResponseRangedExerciseHistory?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResponseRangedExerciseHistory

        if (!exerciseHistoryList.contentEquals(other.exerciseHistoryList)) return false

        return true
    }

    /**
     * Built from element hashes, so it stays consistent with the contentEquals check in equals.
     */
    override fun hashCode(): Int {
        return exerciseHistoryList.contentHashCode()
    }
}
