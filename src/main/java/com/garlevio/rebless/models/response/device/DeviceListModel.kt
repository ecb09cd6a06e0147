/*
 * Wraps an array of DeviceModel entries for a Parcel. It writes the array length and then each
 * device, and Creator reads the length and rebuilds the array one element at a time.
 */
package com.garlevio.rebless.models.response.device

import android.os.Parcel
import android.os.Parcelable

import com.garlevio.rebless.models.BaseModel

data class DeviceListModel(
    @JvmField var deviceList: Array<DeviceModel> = emptyArray()
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(deviceList.size)
        deviceList.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    /**
     * This is overridden because a data class compares array properties by reference.
     * contentEquals makes two models with equal device entries equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceListModel

        if (!deviceList.contentEquals(other.deviceList)) return false

        return true
    }

    /**
     * contentHashCode keeps hashCode consistent with the content-based equals.
     */
    override fun hashCode(): Int {
        return deviceList.contentHashCode()
    }

    override fun toString(): String {
        return "DeviceListModel(deviceList=${deviceList.contentToString()})"
    }

    class Creator : Parcelable.Creator<DeviceListModel> {
        override fun createFromParcel(parcel: Parcel): DeviceListModel {
            // Array(size) runs its initializer once per index, in order, so devices are read back
            // in the order they were written.
            return DeviceListModel(
                Array(parcel.readInt()) {
                    DeviceModel.CREATOR.createFromParcel(parcel) as DeviceModel
                }
            )
        }

        override fun newArray(size: Int): Array<DeviceListModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceListModel> = Creator()
    }
}
