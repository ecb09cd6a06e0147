/*
 * Carries the result of a device version check through a Parcel: a failure code and message, a
 * success flag and a list of RecordModel entries, with the three scalars written and read first
 * and the list last.
 */
package com.garlevio.rebless.models.response.device

import android.os.Parcel
import android.os.Parcelable

/**
 * [설명]
 *  - 기기 업데이트 버전 체크 모델
 */
data class DeviceVersionCheckModel(
    val failedCode: String,
    val failedMsg: String,
    val isSuccess: Boolean,
    val deviceList: List<RecordModel>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DeviceVersionCheckModel> {
        override fun createFromParcel(source: Parcel): DeviceVersionCheckModel {
            val failedCode = source.readString()!!
            val failedMsg = source.readString()!!
            val isSuccess = source.readInt() != 0
            val count = source.readInt()
            val deviceList = ArrayList<RecordModel>(count).apply {
                repeat(count) {
                    add(RecordModel.CREATOR.createFromParcel(source) as RecordModel)
                }
            }
            return DeviceVersionCheckModel(failedCode, failedMsg, isSuccess, deviceList)
        }

        override fun newArray(size: Int): Array<DeviceVersionCheckModel?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents() =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(failedCode)
        parcel.writeString(failedMsg)
        parcel.writeInt(if (isSuccess) 1 else 0)
        // The size goes first so createFromParcel knows how many entries to read; for an empty
        // list only the 0 is written, and the reader adds no entries.
        parcel.writeInt(deviceList.size)
        deviceList.forEach {
            it.writeToParcel(parcel, 0)
        }
    }
}
