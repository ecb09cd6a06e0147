/*
 * Bundles five sign-in strings into a Parcelable. writeToParcel writes them in declaration order
 * and createFromParcel reads them back by position, so reordering only one side swaps the values.
 */
package com.garlevio.rebless.models.request.sign

import android.os.Parcel
import android.os.Parcelable

data class RequestAppSignIn(
    var inputId: String,
    var inputPw: String,
    var inputName: String,
    var inputEmail: String,
    var verifyCode: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inputId)
        parcel.writeString(inputPw)
        parcel.writeString(inputName)
        parcel.writeString(inputEmail)
        parcel.writeString(verifyCode)
    }

    class Creator : Parcelable.Creator<RequestAppSignIn> {
        override fun createFromParcel(parcel: Parcel): RequestAppSignIn {
            // Each readString is forced non-null with !!, so a parcel holding a null string here
            // throws NullPointerException instead of building the object.
            return RequestAppSignIn(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RequestAppSignIn?> {
            return arrayOfNulls(size)
        }
    }
}
