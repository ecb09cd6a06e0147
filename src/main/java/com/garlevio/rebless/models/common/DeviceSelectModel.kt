/*
 * Carries a titled option and its selected flag through Android Parcels; writeToParcel and
 * createFromParcel must handle the fields in the same order.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable

data class DeviceSelectModel @JvmOverloads constructor(
    @JvmField var title: String = "",
    @JvmField var isSelect: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Boolean is stored as int 1 or 0; reading treats any nonzero value as true.
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceSelectModel> {
        override fun createFromParcel(parcel: Parcel): DeviceSelectModel {
            // Reads title then flag, matching write order; a null title string throws here because
            // of !!.
            return DeviceSelectModel(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeviceSelectModel?> {
            return arrayOfNulls(size)
        }
    }
}
