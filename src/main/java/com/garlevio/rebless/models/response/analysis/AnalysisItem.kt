/*
 * Holds one dated analysis value and copies it to and from a Parcel as date, index and value, the
 * same order createFromParcel reads them back.
 */
package com.garlevio.rebless.models.response.analysis

import android.os.Parcel
import android.os.Parcelable

data class AnalysisItem @JvmOverloads constructor(
    @JvmField val date: String = "",
    val index: Int = 0,
    @JvmField val value: Float = 0f
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeInt(index)
        parcel.writeFloat(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AnalysisItem> {
        override fun createFromParcel(parcel: Parcel): AnalysisItem {
            // The !! holds for Parcels written by writeToParcel, because date is a non-null String
            // there.
            return AnalysisItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<AnalysisItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalysisItem> = Creator()
    }
}
