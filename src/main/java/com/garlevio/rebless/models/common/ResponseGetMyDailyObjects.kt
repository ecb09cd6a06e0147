/*
 * Wraps a non-null GoalItemList for parcelling. Because the field cannot be null, no presence int
 * is written: the list's data is the whole payload, and createFromParcel hands it straight to
 * GoalItemList's creator.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable
import com.garlevio.rebless.models.BaseModel

data class ResponseGetMyDailyObjects(
    @JvmField var dailyObject: GoalItemList
) : BaseModel(), Parcelable {

    companion object CREATOR : Parcelable.Creator<ResponseGetMyDailyObjects> {
        override fun createFromParcel(parcel: Parcel): ResponseGetMyDailyObjects {
            return ResponseGetMyDailyObjects(GoalItemList.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ResponseGetMyDailyObjects?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        dailyObject.writeToParcel(parcel, 0)
    }
}
