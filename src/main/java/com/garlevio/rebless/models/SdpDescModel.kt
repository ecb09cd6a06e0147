/*
 * Holds an SDP text and its type, which it can turn into a Gson JsonObject or send through a
 * Parcel, writing sdp before type.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject

data class SdpDescModel(
    var sdp: String = "",
    var type: String = ""
) : Parcelable {
    /**
     * Reads sdp and then type, the order writeToParcel writes them, and throws if either is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Builds an object with exactly two string properties, for example
     * {"sdp":"v=0...","type":"offer"} when those are the field values.
     */
    fun toJson(): JsonObject {
        var json = JsonObject()
        json.addProperty("sdp", sdp)
        json.addProperty("type", type)

        return json
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sdp)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SdpDescModel> {
        override fun createFromParcel(parcel: Parcel): SdpDescModel {
            return SdpDescModel(parcel)
        }

        override fun newArray(size: Int): Array<SdpDescModel?> {
            return arrayOfNulls(size)
        }
    }
}
