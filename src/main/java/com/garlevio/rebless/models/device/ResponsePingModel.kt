/*
 * Holds a ping response (device list, failure code, success flag) and moves it through an Android
 * Parcel. The list goes first as a count followed by each DeviceModel, then failedCode, then the
 * flag as an int.
 */
package com.garlevio.rebless.models.device

import android.os.Parcel
import android.os.Parcelable

import com.garlevio.rebless.models.response.device.DeviceModel

data class ResponsePingModel(
var deviceList: List<DeviceModel>,
var failedCode : String,
var isSuccess : Boolean
): Parcelable {

    companion object CREATOR : Parcelable.Creator<ResponsePingModel> {
        override fun createFromParcel(parcel: Parcel): ResponsePingModel {

            // The count tells how many entries to read; for example, 2 reads two DeviceModel
            // entries before failedCode.
            val size = parcel.readInt()

            // 저장된 사이즈만큼 DeviceModel 을 읽어 list 를 만든다.
            val list = MutableList(size){
                DeviceModel.CREATOR.createFromParcel(parcel) as DeviceModel
            }


            return ResponsePingModel(
                list,
                parcel.readString() as String,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ResponsePingModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // list 사이즈를 먼저 parcel 에 저장한다.
        val size = deviceList.size
        dest.writeInt(size)


        deviceList.forEach {
            // Entries are written inline with no class name, so reading depends on calling
            // DeviceModel.CREATOR directly.
            it.writeToParcel(dest, 0)
        }
        dest.writeString(failedCode)
        // True is written as 1 and false as 0; reading treats any nonzero int as true.
        dest.writeInt(if (isSuccess) 1 else 0)
    }


}
