/*
 * Builds the "ready" websocket message for one room: the constructor sets the inherited type and
 * data to an app-to-room address with seq 1 and an empty message. Parceling stores only roomId, so
 * createFromParcel rebuilds the rest by rerunning that constructor.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.GsonBuilder

data class WebSocketDataReadyModel(var roomId: String = "") : WebSocketDataModel() {
    init {
        this.type = "ready"

        val addrModel = AddrModel()
        // roomId must be numeric; the empty default makes parseInt throw NumberFormatException
        // during construction.
        addrModel.receiverId = Integer.parseInt(this.roomId)
        addrModel.receiverType = "room"
        addrModel.senderType = "app"
        addrModel.seq = 1

        val messageModel = MessageModel()

        val dataModel = DataModel()
        dataModel.addr = addrModel
        dataModel.msg = messageModel

        this.data = dataModel
    }

    fun getGson() : String {
        var gson = GsonBuilder()
        gson.serializeNulls()
        return gson.create().toJson(super.toJson())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomId)
    }

    companion object CREATOR : Parcelable.Creator<WebSocketDataReadyModel> {
        override fun createFromParcel(parcel: Parcel): WebSocketDataReadyModel {
            // The !! throws if the parcel holds a null string.
            return WebSocketDataReadyModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WebSocketDataReadyModel?> {
            return arrayOfNulls(size)
        }
    }
}
