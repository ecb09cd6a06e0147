/*
 * Parcelable device record: two strings, then the two flags written as ints, 1 or 0.
 * createFromParcel reads them in that order and treats any nonzero int as true; readString()!!
 * throws if a null string comes back.
 */
package com.garlevio.rebless.models.response.device

import android.os.Parcel
import android.os.Parcelable

data class RecordModel(
    val serialNum: String = "",
    val deviceMac: String = "",
    val isFwUpdate: Boolean = false,
    val isEmergencyFwUpdate: Boolean = false
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RecordModel> {
        override fun createFromParcel(source: Parcel): RecordModel {
            return RecordModel(
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RecordModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialNum)
        parcel.writeString(deviceMac)
        parcel.writeInt(if (isFwUpdate) 1 else 0)
        parcel.writeInt(if (isEmergencyFwUpdate) 1 else 0)
    }
}
