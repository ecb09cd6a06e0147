/*
 * Parcelable board notice with ten fields. @JvmOverloads gives Java callers constructors that
 * leave off trailing defaults, and @JvmField makes boardTitle, boardContext and createDatetime
 * plain Java fields with no getters or setters.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

data class NoticeModel @JvmOverloads constructor(
    var seqBoard: Int = 0,
    var seqUser: Int = 0,
    var boardType: Int = 0,
    var boardCategory: Int = 0,
    @JvmField var boardTitle: String = "",
    @JvmField var boardContext: String = "",
    var boardNumberOfRead: Int = 0,
    @JvmField var createDatetime: String = "",
    var modifyDatetime: String = "",
    var isActive: Int = 0
) : Parcelable {
    /**
     * Reads four ints, two strings, an int, two strings and an int, matching writeToParcel; a
     * reordering on either side shifts every later value, and readString()!! throws if a null
     * string comes back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seqBoard)
        parcel.writeInt(seqUser)
        parcel.writeInt(boardType)
        parcel.writeInt(boardCategory)
        parcel.writeString(boardTitle)
        parcel.writeString(boardContext)
        parcel.writeInt(boardNumberOfRead)
        parcel.writeString(createDatetime)
        parcel.writeString(modifyDatetime)
        parcel.writeInt(isActive)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NoticeModel> {
        override fun createFromParcel(parcel: Parcel): NoticeModel = NoticeModel(parcel)

        override fun newArray(size: Int): Array<NoticeModel?> = arrayOfNulls(size)
    }
}
