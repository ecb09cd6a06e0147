/*
 * Wraps an array of ExerciseItem as a BaseModel response and parcels it as a length prefix
 * followed by each item's own encoding. The Parcel constructor reads the count and then calls
 * ExerciseItem.createFromParcel that many times. equals and hashCode are overridden so that two
 * instances compare by array contents rather than by array reference.
 */
package com.garlevio.rebless.models.response.excercise

import android.os.Parcel
import android.os.Parcelable
import com.garlevio.rebless.models.BaseModel

data class ResponseManagerAssignedList(
    @JvmField var exerciseList: Array<ExerciseItem> = arrayOf()
) : BaseModel() {
    // Count followed by each item, without per-item null markers
    constructor(parcel: Parcel) : this(
        Array(parcel.readInt()) { ExerciseItem.createFromParcel(parcel) }
    ) {
    }

    /**
     * Two items write 2, then item 0's fields, then item 1's; an empty list writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(exerciseList.size)
        for (item in exerciseList) {
            item.writeToParcel(parcel, 0)
        }
        }

    companion object CREATOR : Parcelable.Creator<ResponseManagerAssignedList> {
        override fun createFromParcel(parcel: Parcel): ResponseManagerAssignedList {
            return ResponseManagerAssignedList(parcel)
        }

        override fun newArray(size: Int): Array<ResponseManagerAssignedList?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * contentEquals compares element by element, and hashCode uses contentHashCode so equal
     * instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResponseManagerAssignedList

        if (!exerciseList.contentEquals(other.exerciseList)) return false

        return true
    }

    override fun hashCode(): Int {
        return exerciseList.contentHashCode()
    }
}
