/*
 * Groups a tutorial type with an optional list of scenes and parcels the whole tree, writing each
 * TutorialSceneItem inline. The layout is the type, then a presence flag, then, when the flag is
 * 1, a count followed by that many scenes.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable

data class TutorialItem(var tutorialType: Int = 0, @JvmField var sceneList: ArrayList<TutorialSceneItem>? = null) :
    Parcelable {
    constructor(`in`: Parcel) : this(
        `in`.readInt(),
        if (`in`.readInt() != 0)
            ArrayList<TutorialSceneItem>().apply {
                // The range's upper bound is evaluated once, so the count is read a single time
                // before the scenes that follow it.
                for (i in 0 until `in`.readInt())
                    add(TutorialSceneItem.CREATOR.createFromParcel(`in`))
            }
        else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tutorialType)
        // An empty list writes type, 1, 0 and reads back as an empty list. A null list writes
        // type, 0 and reads back as null.
        if (sceneList != null) {
            parcel.writeInt(1)
            parcel.writeInt(sceneList?.size ?: 0)
            sceneList?.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TutorialItem> = object : Parcelable.Creator<TutorialItem> {
            override fun createFromParcel(`in`: Parcel): TutorialItem {
                return TutorialItem(`in`)
            }

            override fun newArray(i: Int): Array<TutorialItem?> {
                return arrayOfNulls(i)
            }
        }
    }
}
