/*
 * Carries a device registration result (cmd, isSuccess as text, failedCode) and moves it through
 * an Android Parcel, writing and reading the three fields in one fixed order.
 */
package com.garlevio.rebless.models.device

import android.os.Parcel
import android.os.Parcelable

//기기 등록 요청(V2)
data class DeviceRegisterV2Model @JvmOverloads constructor(
    var cmd : String = "",
    var isSuccess : String = "",
    var failedCode : Int = 0
): Parcelable {

    companion object CREATOR : Parcelable.Creator<DeviceRegisterV2Model> {
        override fun createFromParcel(parcel: Parcel): DeviceRegisterV2Model {
            // Reads in exactly the order writeToParcel writes: cmd, isSuccess, then failedCode;
            // changing either side alone would shift values into the wrong fields.
            return DeviceRegisterV2Model(
                parcel.readString() as String,
                parcel.readString() as String, // is success 값을 읽음

                parcel.readInt(),
            )
        }


        override fun newArray(size: Int): Array<DeviceRegisterV2Model?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(cmd)
            writeString(isSuccess)
            writeInt(failedCode)


        }
    }

}
