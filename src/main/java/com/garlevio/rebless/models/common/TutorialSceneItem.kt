/*
 * Describes one tutorial scene with a type, a title and an optional list of TutorialImageItem, and
 * is nested inside TutorialItem's parcel. It writes type, title and a presence flag, then, when
 * the list exists, a count and each image inline.
 */
package com.garlevio.rebless.models.common

import android.os.Parcel
import android.os.Parcelable

data class TutorialSceneItem(
    var sceneType: Int = 0,
    @JvmField var sceneTitle: String = "",
    @JvmField var imageList: ArrayList<TutorialImageItem>? = null
) : Parcelable {
    constructor(`in`: Parcel) : this(
        `in`.readInt(),
        `in`.readString()!!,
        if (`in`.readInt() != 0) {
            ArrayList<TutorialImageItem>().apply {
                for (i in 0 until `in`.readInt())
                    add(TutorialImageItem.CREATOR.createFromParcel(`in`))
            }
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sceneType)
        parcel.writeString(sceneTitle)
        // For a list of two images, the stream is type, title, 1, 2, then two images, each written
        // as one int and three strings.
        if (imageList != null) {
            parcel.writeInt(1)
            parcel.writeInt(imageList?.size ?: 0)
            imageList?.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TutorialSceneItem> {
            override fun createFromParcel(`in`: Parcel): TutorialSceneItem {
                return TutorialSceneItem(`in`)
            }

            override fun newArray(i: Int): Array<TutorialSceneItem?> {
                return arrayOfNulls(i)
            }
        }
    }
}
