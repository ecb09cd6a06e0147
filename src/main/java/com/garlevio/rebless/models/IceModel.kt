/*
 * Carries an optional IceServersModel through a Parcel, using an int flag before the nested fields
 * to mark whether that model is present.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

data class IceModel(
    var iceServers: IceServersModel? = null
) : BaseModel() {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<IceModel> = object : Parcelable.Creator<IceModel> {
            override fun createFromParcel(parcel: Parcel): IceModel = IceModel(
                iceServers = if (parcel.readInt() != 0) IceServersModel.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int): Array<IceModel?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // A non-null value writes 1 followed by its nested fields, while null writes only 0;
        // createFromParcel checks this flag before it hands off to IceServersModel.CREATOR.
        iceServers?.let {
            writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: let {
            writeInt(0)
        }
    }
}
