/*
 * Holds one exercise entry and makes it a Parcelable so it can be passed between Android
 * components. writeToParcel writes the eight fields in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order. Adding or reordering a field means
 * editing both. Unlike ExerciseHistoryForUser, this layout carries no guided flag and no device
 * usage.
 */
package com.garlevio.rebless.models.response.excercise

import android.os.Parcel
import android.os.Parcelable

data class ExerciseItem @JvmOverloads constructor(
    var seqExercise: Int = 0,
    @JvmField var exerciseSet: Int = 0,
    @JvmField var exerciseEndDatetime: String = "",
    @JvmField var exerciseCourseLength: Int = 0,
    var exerciseStatus: Int = 0,
    var managerName: String = "",
    @JvmField var createDatetime: String = "",
    @JvmField var exerciseGuide: ExerciseGuideItemCommon? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seqExercise)
        parcel.writeInt(exerciseSet)
        parcel.writeString(exerciseEndDatetime)
        parcel.writeInt(exerciseCourseLength)
        parcel.writeInt(exerciseStatus)
        parcel.writeString(managerName)
        parcel.writeString(createDatetime)
        // The guide may be null. writeParcelable records that, so readParcelable yields null on
        // the reading side.
        parcel.writeParcelable(exerciseGuide, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExerciseItem> {
        override fun createFromParcel(parcel: Parcel): ExerciseItem {
            // The string properties are non-null, so writeString never puts a null in those slots.
            // The !! reads hold as long as the read order matches the write order.
            return ExerciseItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(ExerciseItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ExerciseItem?> {
            return arrayOfNulls(size)
        }
    }
}
