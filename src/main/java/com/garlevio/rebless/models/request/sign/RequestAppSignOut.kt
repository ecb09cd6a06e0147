/*
 * Wraps only a user sequence number as a Parcelable, writing and reading a single int.
 */
package com.garlevio.rebless.models.request.sign

import android.os.Parcel
import android.os.Parcelable

data class RequestAppSignOut(
    var seqUser: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    /**
     * Returns 0 because the parcel carries only a plain int and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seqUser)
    }

    class Creator : Parcelable.Creator<RequestAppSignOut> {
        override fun createFromParcel(parcel: Parcel): RequestAppSignOut {
            return RequestAppSignOut(
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RequestAppSignOut?> {
            return arrayOfNulls(size)
        }
    }
}
