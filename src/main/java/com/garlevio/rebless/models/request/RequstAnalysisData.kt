/*
 * Describes an analysis data request by device type, position, direction and a start and end
 * datetime, and parcels it for Android. writeToParcel writes three Ints and then two strings, and
 * the parcel constructor reads them in that order.
 */
package com.garlevio.rebless.models.request

import android.os.Parcel
import android.os.Parcelable

/**
 * Analysis 데이터 요청 model
 */



data class RequstAnalysisData(

    var seqDeviceType : Int = 1,

    var position : Int = 0,

    var direction : Int = 0,
    var startDatetime : String = "",
    var endDatetime : String = ""
) : Parcelable {
    /**
     * Datetime strings that read back as null become empty strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seqDeviceType)
        parcel.writeInt(position)
        parcel.writeInt(direction)
        parcel.writeString(startDatetime)
        parcel.writeString(endDatetime)
    }

    companion object CREATOR : Parcelable.Creator<RequstAnalysisData> {
        override fun createFromParcel(parcel: Parcel): RequstAnalysisData {
            return RequstAnalysisData(parcel)
        }

        override fun newArray(size: Int): Array<RequstAnalysisData?> {
            return arrayOfNulls(size)
        }
    }
}
