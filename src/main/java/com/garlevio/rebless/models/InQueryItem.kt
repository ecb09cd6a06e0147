/*
 * Holds one inquiry post with an optional list of ReplyItem replies and parcels it. The scalar
 * fields go first in declaration order. The reply list follows as a presence flag, a count and one
 * parcelable per reply, and CREATOR reads the same sequence.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

data class InQueryItem @JvmOverloads constructor(
    @JvmField var seqBoard: Int = 0,
    @JvmField var boardTitle: String = "",
    @JvmField var boardContext: String = "",
    var createDateTime: String = "",
    @JvmField var replyList: ArrayList<ReplyItem>? = null
): Parcelable{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InQueryItem> =
            object : Parcelable.Creator<InQueryItem> {
                override fun newArray(size: Int): Array<InQueryItem?> = arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): InQueryItem = InQueryItem(
                    seqBoard = parcel.readInt(),
                    boardTitle = parcel.readString(),
                    boardContext = parcel.readString(),
                    createDateTime = parcel.readString(),
                    replyList = if (parcel.readInt() != 0) {
                        // index is the reply count, and the loop runs index times; for example, 3
                        // counts down 3, 2, 1 and reads three replies in the order they were
                        // written.
                        val index = parcel.readInt()
                        ArrayList<ReplyItem>(index).apply {
                            for (i in index downTo 1) {
                                // readParcelable pairs with writeParcelable, which stores each
                                // reply's class name, so the class loader given here must be able
                                // to find ReplyItem.
                                add(parcel.readParcelable<ReplyItem>(InQueryItem::class.java.classLoader))
                            }
                        }
                    } else null
                )
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(seqBoard)
        writeString(boardTitle)
        writeString(boardContext)
        writeString(createDateTime)
        replyList?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { item ->
                writeParcelable(item, flags)
            }
        } ?: let {
            writeInt(0)
        }
    }

    override fun describeContents(): Int  = 0
}
