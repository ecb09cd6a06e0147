/*
 * Carries a manager's image URL and name, filled from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Manager(
    @SerializedName("managerImageUrl")
    val managerImageUrl: String = "",
    @SerializedName("managerName")
    val managerName: String = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Manager> = object : Parcelable.Creator<Manager> {
            // Reads the two strings in the same order writeToParcel writes them, image URL first,
            // so the order must change in both places together.
            override fun createFromParcel(parcel: Parcel) = Manager(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Manager>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(managerImageUrl)
        parcel.writeString(managerName)
    }

    override fun describeContents(): Int {
        return 0
    }
}
