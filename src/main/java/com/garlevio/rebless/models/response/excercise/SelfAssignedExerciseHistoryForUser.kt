/*
 * Holds a user's sequence number with an optional exercise guide and an optional device usage, and
 * flattens them into a Parcel. Each optional part is preceded by a flag: 1 means a nested object
 * follows and 0 means nothing does. The CREATOR must read the int, then each flag and its object,
 * in exactly the order writeToParcel wrote them.
 */
package com.garlevio.rebless.models.response.excercise

import android.os.Parcel
import android.os.Parcelable

data class SelfAssignedExerciseHistoryForUser @JvmOverloads constructor(
    var seqUser: Int = 0,
    @JvmField var exerciseGuide: ExerciseGuideForUser? = null,
    @JvmField var deviceUsage: DeviceUsageForUser? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(seqUser)
            // A null guide writes only the 0 flag and no payload, and deviceUsage below follows
            // the same rule.
            exerciseGuide?.let {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } ?: writeInt(0)
            deviceUsage?.let {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } ?: writeInt(0)

        }
    }

    companion object CREATOR : Parcelable.Creator<SelfAssignedExerciseHistoryForUser> {

        override fun createFromParcel(parcel: Parcel): SelfAssignedExerciseHistoryForUser {
            return SelfAssignedExerciseHistoryForUser(
                parcel.readInt(),
                if (parcel.readInt() != 0) ExerciseGuideForUser.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) DeviceUsageForUser.CREATOR.createFromParcel(parcel) else null,
            )
        }

        override fun newArray(size: Int): Array<SelfAssignedExerciseHistoryForUser?> {
            return arrayOfNulls(size)
        }
    }


}
