/*
 * Parcelable address record that can also convert itself into a Gson JsonObject whose four
 * property names match the field names. The Parcel constructor reads int, string, string, int, the
 * order writeToParcel writes them, so both sides must change together.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject

data class AddrModel(
    var receiverId: Int = 0,
    var receiverType: String = "",
    var senderType: String = "",
    var seq: Int = 0
) : Parcelable {
    /**
     * readString()!! throws if a null string comes back; writeToParcel never writes one, as both
     * strings are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("receiverId", receiverId)
        json.addProperty("receiverType", receiverType)
        json.addProperty("senderType", senderType)
        json.addProperty("seq", seq)
        return json
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(receiverId)
        parcel.writeString(receiverType)
        parcel.writeString(senderType)
        parcel.writeInt(seq)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AddrModel> {
        override fun createFromParcel(parcel: Parcel): AddrModel = AddrModel(parcel)

        override fun newArray(size: Int): Array<AddrModel?> = arrayOfNulls(size)
    }
}
