/*
 * Carries an OS type, app number and app version string, and flattens them into an Android Parcel
 * so the object can pass between components. writeToParcel and Creator.createFromParcel must keep
 * the same field order.
 */
package com.garlevio.rebless.models.request.device

import android.os.Parcel
import android.os.Parcelable

data class RequestDeviceVersionCheckModel(
    val osType: Int,
    val appNo: Int,
    val appVersion: String
)  : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(osType)
        parcel.writeInt(appNo)
        parcel.writeString(appVersion)
    }

    class Creator : Parcelable.Creator<RequestDeviceVersionCheckModel> {
        override fun createFromParcel(parcel: Parcel): RequestDeviceVersionCheckModel {
            return RequestDeviceVersionCheckModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RequestDeviceVersionCheckModel?> {
            return arrayOfNulls(size)
        }
    }
}
