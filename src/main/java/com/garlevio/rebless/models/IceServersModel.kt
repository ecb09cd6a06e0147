/*
 * Holds a username, a credential and a list of server URLs, and parcels them as a string, a string
 * array and a string, in that order.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

data class IceServersModel @JvmOverloads constructor(
    var username: String = "",
    var urls: Array<String> = arrayOf(),
    var credential: String = ""
) : BaseModel() {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<IceServersModel> = object : Parcelable.Creator<IceServersModel> {
            override fun createFromParcel(parcel: Parcel): IceServersModel = IceServersModel(
                username = parcel.readString(),
                urls = parcel.createStringArray(),
                credential = parcel.readString()
            )

            override fun newArray(size: Int): Array<IceServersModel?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(username)
        // writeStringArray stores the length before the items, so createStringArray can rebuild
        // the array; for example, two URLs become a count of 2 followed by two strings.
        writeStringArray(urls)
        writeString(credential)
    }
}
