/*
 * Holds one exercise-history record for a user and passes it between Android components as a
 * Parcelable. writeToParcel writes the fields in constructor order, and the CREATOR companion
 * reads them back in exactly that order, so the two sequences must change together. The guided
 * flag travels as an int, and the optional device usage is written behind a presence marker.
 */
package com.garlevio.rebless.models.response.excercise

import android.os.Parcel
import android.os.Parcelable

data class ExerciseHistoryForUser @JvmOverloads constructor(
    var seqExercise: Int = 0,
    @JvmField var exerciseSet: Int = 0,
    @JvmField var exerciseEndDatetime: String = "",
    @JvmField var exerciseCourseLength: Int = 0,
    var exerciseStatus: Int = 0,
    @JvmField var isGuidedExercise: Boolean = false,
    @JvmField var managerName: String = "",
    @JvmField var createDatetime: String = "",
    @JvmField var exerciseGuide: ExerciseGuideItemCommon? = null,
    @JvmField var deviceUsage: DeviceUsageForUser? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seqExercise)
        parcel.writeInt(exerciseSet)
        parcel.writeString(exerciseEndDatetime)
        parcel.writeInt(exerciseCourseLength)
        parcel.writeInt(exerciseStatus)
        // Written as 1 or 0, and read back as true for any non-zero int.
        parcel.writeInt(if (isGuidedExercise) 1 else 0)
        parcel.writeString(managerName)
        parcel.writeString(createDatetime)
        parcel.writeParcelable(exerciseGuide, flags)
        // A leading 1 means a DeviceUsageForUser body follows. A 0 means there is none, and the
        // reader returns null without consuming more of the parcel.
        deviceUsage?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExerciseHistoryForUser> {
        override fun createFromParcel(parcel: Parcel): ExerciseHistoryForUser {
            // The reads must match the write order one for one. If a string slot comes back null,
            // its !! throws NullPointerException.
            return ExerciseHistoryForUser(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(ExerciseHistoryForUser::class.java.classLoader),
                parcel.readInt().let { if (it != 0) DeviceUsageForUser.CREATOR.createFromParcel(parcel) else null }
            )
        }

        /**
         * The returned array starts filled with nulls.
         */
        override fun newArray(size: Int): Array<ExerciseHistoryForUser?> {
            return arrayOfNulls(size)
        }
    }
}
