/*
 * Packs a device type and a tutorial type into a Parcel as two ints.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable

data class RequestTypedDeviceTutorial(
    var seqDeviceType: Int = 1,
    var tutorialType: Int = 0
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RequestTypedDeviceTutorial> {
        override fun createFromParcel(parcel: Parcel): RequestTypedDeviceTutorial {
            // Kotlin evaluates arguments left to right, so the first int read becomes
            // seqDeviceType. Both values are plain ints, so writing them in a different order
            // would swap them with no error. The defaults of 1 and 0 apply only to direct
            // construction and never to unparcelling.
            return RequestTypedDeviceTutorial(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<RequestTypedDeviceTutorial?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seqDeviceType)
        parcel.writeInt(tutorialType)
    }

    override fun describeContents(): Int {
        return 0
    }
}
