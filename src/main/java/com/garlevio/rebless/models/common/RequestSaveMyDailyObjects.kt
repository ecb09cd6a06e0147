/*
 * Wraps an optional GoalItemList as a request that extends RequstBySeqUser so it can pass through
 * an Android Parcel. writeToParcel emits a presence int and then the list's own data, and
 * createFromParcel reads in that same order.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable
import com.garlevio.rebless.models.request.RequstBySeqUser

data class RequestSaveMyDailyObjects(
    var dailyObject: GoalItemList? = null
) : RequstBySeqUser(), Parcelable {


    companion object CREATOR : Parcelable.Creator<RequestSaveMyDailyObjects> {
        /**
         * If the int is 0, the list is left null and nothing more is read, which matches the
         * writer emitting only the 0.
         */
        override fun createFromParcel(parcel: Parcel): RequestSaveMyDailyObjects {
            // a leading non-zero int marks a present value
            return RequestSaveMyDailyObjects(
                if (parcel.readInt() != 0) GoalItemList.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<RequestSaveMyDailyObjects?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (dailyObject != null) {
            parcel.writeInt(1)
            dailyObject!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)

    }
}
