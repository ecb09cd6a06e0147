/*
 * Wraps an optional RecentRom as a BaseModel response and parcels it behind an int presence flag:
 * 0 for null, or 1 followed by the four RecentRom ints.
 */
package com.garlevio.rebless.models.response.excercise

import android.os.Parcel
import android.os.Parcelable
import com.garlevio.rebless.models.BaseModel

data class ResponseRecentROM(
    var recentRom: RecentRom? = null
) : BaseModel() {
    /**
     * Any nonzero flag counts as present, so the next four ints are decoded as a RecentRom.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) RecentRom.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when(recentRom == null){
            true -> {
                parcel.writeInt(0)
            }
            false -> {
                parcel.writeInt(1)
                // This branch runs only when the check found recentRom non-null.
                recentRom!!.writeToParcel(parcel, 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ResponseRecentROM> {
        override fun createFromParcel(parcel: Parcel): ResponseRecentROM {
            return ResponseRecentROM(parcel)
        }

        override fun newArray(size: Int): Array<ResponseRecentROM?> {
            return arrayOfNulls(size)
        }
    }
}
