/*
 * Describes one tutorial image by its number, a url, a button label and an action string,
 * parcelled as one int followed by three strings.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable

data class TutorialImageItem(
    var no: Int = 0,
    @JvmField var url: String = "",
    @JvmField var button: String = "",
    @JvmField var action: String = ""
) : Parcelable {
    /**
     * The !! assertions hold for data from writeToParcel, which writes the three non-null strings
     * in this same order.
     */
    constructor(`in`: Parcel) : this(
        `in`.readInt(),
        `in`.readString()!!,
        `in`.readString()!!,
        `in`.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(no)
        parcel.writeString(url)
        parcel.writeString(button)
        parcel.writeString(action)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TutorialImageItem> =
            object : Parcelable.Creator<TutorialImageItem> {
                override fun createFromParcel(`in`: Parcel): TutorialImageItem {
                    return TutorialImageItem(`in`)
                }

                override fun newArray(i: Int): Array<TutorialImageItem?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
