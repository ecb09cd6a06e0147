/*
 * Carries a tutorial title and an optional list of TutorialImageItem through a Parcel. The title
 * is written first and then the list. The list uses a presence int, then a count, then the items.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable
import com.garlevio.rebless.models.BaseModel

data class ResponseAppTutorial(
    @JvmField var title: String = "",
    @JvmField var tutorialImageList: ArrayList<TutorialImageItem>? = null
) : BaseModel(), Parcelable {

    companion object CREATOR : Parcelable.Creator<ResponseAppTutorial> {
        override fun createFromParcel(parcel: Parcel): ResponseAppTutorial {
            // The `!!` holds because the title is declared as a non-null String, so writeToParcel
            // never writes a null title.
            val title = parcel.readString()!!
            var list: ArrayList<TutorialImageItem>? = null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                list = ArrayList(size)
                // A count of 0 gives an empty list, whereas a presence int of 0 gives null. Other
                // code can therefore tell "no images" apart from "no list".
                while (size != 0) {
                    list.add(TutorialImageItem.CREATOR.createFromParcel(parcel))
                    size--
                }
            }
            return ResponseAppTutorial(title, list)
        }

        override fun newArray(size: Int): Array<ResponseAppTutorial?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {


        // The title must come first, because createFromParcel reads the string before the presence
        // int.
        parcel.writeString(title)

        if (tutorialImageList != null) {
            parcel.writeInt(1)
            parcel.writeInt(tutorialImageList!!.size)
            for (value in tutorialImageList!!) {
                value.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)

    }
}
