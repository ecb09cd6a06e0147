/*
 * Wraps an optional TutorialItem for parcelling. A presence int comes first, then the item's own
 * data only when the item is present.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable
import com.garlevio.rebless.models.BaseModel

data class ResponseDeviceTutorial(
    @JvmField var tutorial: TutorialItem? = null,

    ) : BaseModel(), Parcelable {

    companion object CREATOR : Parcelable.Creator<ResponseDeviceTutorial> {
        override fun createFromParcel(parcel: Parcel): ResponseDeviceTutorial {
            return ResponseDeviceTutorial(
                if (parcel.readInt() != 0) TutorialItem.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ResponseDeviceTutorial?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The leading 1 tells createFromParcel to call TutorialItem's creator. When the item is
        // null, only a 0 is written and the reader returns null.
        if (tutorial != null) {
            parcel.writeInt(1)
            tutorial!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)

    }
}
