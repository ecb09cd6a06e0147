package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject

data class MessageModel(
    var candidate: CandidateModel? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageModel?> = object : Parcelable.Creator<MessageModel?> {
            /**
             * Create a new instance of the Parcelable class, instantiating it
             * from the given Parcel whose data had previously been written by
             * [Parcelable.writeToParcel].
             *
             * @param parcel The interface to retrieve data from.
             * @return Returns a new instance of the Parcelable class.
             */
            override fun createFromParcel(parcel: Parcel): MessageModel? {
                var candidate: CandidateModel? = null
                // A nonzero marker means a CandidateModel body follows; zero leaves candidate null
                // and nothing more is read.
                if (parcel.readInt() != 0) {
                    candidate = CandidateModel.CREATOR.createFromParcel(parcel)
                }
                return MessageModel(candidate)
            }

            /**
             * Create a new array of the Parcelable class.
             *
             * @param size Size of the array.
             * @return Returns an array of the Parcelable class, with every entry
             * initialized to null.
             */
            override fun newArray(size: Int): Array<MessageModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun toJson(): JsonObject {
        val jsonObject = JsonObject()
        return jsonObject
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Marker 1 followed by the candidate, or 0 alone, mirroring createFromParcel; changing one
        // side without the other misaligns every later read.
        if (candidate != null) {
            parcel.writeInt(1)
            candidate!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }
}
