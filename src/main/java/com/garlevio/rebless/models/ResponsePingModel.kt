/*
 * Carries the result of a ping: a list of DeviceModel entries, a failure code and a success flag,
 * which it can pass between Android components as a Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: count, devices, code, flag.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable
import com.garlevio.rebless.models.response.device.DeviceModel

data class ResponsePingModel(
    @JvmField var deviceList: List<DeviceModel>,
    var failedCode: String,
    var isSuccess: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the count first so the reader knows how many DeviceModel records follow; an empty
        // list writes just 0.
        parcel.writeInt(deviceList.size)
        deviceList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(failedCode)
        parcel.writeInt(if (isSuccess) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponsePingModel> {
        override fun createFromParcel(parcel: Parcel): ResponsePingModel {
            val modelList : ArrayList<DeviceModel> = arrayListOf()
            // The count is read once, when the range is built, and the loop then reads that many
            // devices in order.
            for (i in 0 until parcel.readInt()) {
                modelList.add(DeviceModel.CREATOR.createFromParcel(parcel))
            }

            return ResponsePingModel(
                modelList,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ResponsePingModel?> {
            return arrayOfNulls(size)
        }
    }
}
