/*
 * Carries a device MAC and a list of exercise statistics, and moves them across Android Parcels.
 * writeToParcel stores the MAC, then the list size, then each element. The parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must change together.
 */
package com.garlevio.rebless.models.request

import android.os.Parcel
import android.os.Parcelable

data class RequestInsertFromUserModel @JvmOverloads constructor(
    var deviceMac : String = "",
    var exerciseList : ArrayList<StatisticExerciseModel> = ArrayList(),
) : RequstBySeqUser(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        // list is stored as its size followed by each element
        parcel.readInt().let { size ->
            ArrayList<StatisticExerciseModel>(size).apply {
                repeat(size) {
                    // Each element is read with this class's class loader. A null element makes
                    // the !! throw a NullPointerException.
                    add(parcel.readParcelable<StatisticExerciseModel>(RequestInsertFromUserModel::class.java.classLoader)!!)
                }
            }
        },

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceMac)
        parcel.writeInt(exerciseList.size)
        for (model in exerciseList) {
            parcel.writeParcelable(model, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RequestInsertFromUserModel> {
        override fun createFromParcel(parcel: Parcel): RequestInsertFromUserModel {
            return RequestInsertFromUserModel(parcel)
        }

        override fun newArray(size: Int): Array<RequestInsertFromUserModel?> {
            return arrayOfNulls(size)
        }
    }
}
