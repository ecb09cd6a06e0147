/*
 * Parcelable holder of a candidate string, sdpMid and sdpMLineIndex. The Parcel constructor reads
 * string, string, int in the order writeToParcel writes them, so adding or moving a field means
 * changing both in step.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

data class CandidateModel(
    var candidate: String = "",
    var sdpMid: String = "",
    var sdpMLineIndex: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(candidate)
        parcel.writeString(sdpMid)
        parcel.writeInt(sdpMLineIndex)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CandidateModel> {
        override fun createFromParcel(parcel: Parcel): CandidateModel = CandidateModel(parcel)

        override fun newArray(size: Int): Array<CandidateModel?> = arrayOfNulls(size)
    }
}
