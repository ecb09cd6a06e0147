/*
 * Carries optional address, session-description and message parts. It copies them through a Parcel
 * with a presence flag before each part, and toJson turns them into a JSON object.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonNull
import com.google.gson.JsonObject

data class DataModel @JvmOverloads constructor(

    var addr: AddrModel? = null,
    var sdp: SdpDescModel? = null,
    var msg: MessageModel? = null): Parcelable {
    companion object CREATOR : Parcelable.Creator<DataModel> {
        override fun createFromParcel(parcel: Parcel): DataModel {
            // Any nonzero flag means a part follows. For example, flags 1, 0, 1 give addr and msg,
            // with sdp left null.
            return DataModel(
                if (parcel.readInt() != 0) AddrModel.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) SdpDescModel.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) MessageModel.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<DataModel?> {
            return arrayOfNulls(size)
        }
    }

    // each nullable field is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The ?: branch runs only when addr is null, because the let block returns Unit, which is
        // never null.
        addr?.let { it ->
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)} ?: parcel.writeInt(0)

        sdp?.let { it ->
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)} ?: parcel.writeInt(0)
        msg?.let { it ->
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)} ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }



    /**
     * All three keys are always written, and a null part becomes JSON null instead of being left
     * out.
     */
    fun toJson() : JsonObject {
        return JsonObject().apply {
            add("addr", addr?.toJson() ?: JsonNull.INSTANCE)
            add("sdp", sdp?.toJson() ?: JsonNull.INSTANCE)
            add("msg", msg?.toJson() ?: JsonNull.INSTANCE)
        }
    }
}
