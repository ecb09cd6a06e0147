/*
 * Parcelable with no state: writeToParcel writes nothing and createFromParcel reads nothing,
 * returning a fresh Patient.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

class Patient : Parcelable {
    companion object CREATOR : Parcelable.Creator<Patient> {
        override fun createFromParcel(parcel: Parcel): Patient = Patient()

        override fun newArray(size: Int): Array<Patient?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0
}
