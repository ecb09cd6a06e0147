/*
 * Holds four ints (position, direction, recentRom and previousRom) and parcels them in declaration
 * order, which the Parcel constructor reads back the same way.
 */
package com.garlevio.rebless.models.response.excercise

import android.os.Parcel
import android.os.Parcelable

data class RecentRom(
    var position: Int = 0,
    var direction: Int = 0,
    var recentRom: Int = 0,
    var previousRom: Int = 0
) : Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * ResponseRecentROM writes this output straight after its presence flag, so the field count
     * and order here fix what it reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeInt(direction)
        parcel.writeInt(recentRom)
        parcel.writeInt(previousRom)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecentRom> {
        override fun createFromParcel(parcel: Parcel): RecentRom {
            return RecentRom(parcel)
        }

        override fun newArray(size: Int): Array<RecentRom?> {
            return arrayOfNulls(size)
        }
    }
}
