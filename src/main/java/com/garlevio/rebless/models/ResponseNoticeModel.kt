/*
 * Carries a nullable list of NoticeModel entries plus paging numbers as a BaseModel response.
 * writeToParcel and the Parcel constructor share one layout: a presence flag, then the list count
 * and items if present, then totalPage as a float, and currentPage and size as ints.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

data class ResponseNoticeModel @JvmOverloads constructor(
    @JvmField var boardList: ArrayList<NoticeModel>? = null,
    var totalPage: Float = 0f,
    var currentPage: Int = 0,
    var size: Int = 0
) : BaseModel() {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            when(it) {
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    ArrayList<NoticeModel>(size).apply {
                        for(idx in 0 until size) {
                            add(
                                NoticeModel.createFromParcel(parcel)
                            )
                        }
                    }
                }
            }
        },
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        boardList?.let { notice ->
            parcel.writeInt(1)
            parcel.writeInt(notice.size)
            notice.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: let {
            parcel.writeInt(0)
        }
        parcel.writeFloat(totalPage)
        parcel.writeInt(currentPage)
        parcel.writeInt(size)
    }

    companion object CREATOR : Parcelable.Creator<ResponseNoticeModel> {
        override fun createFromParcel(parcel: Parcel): ResponseNoticeModel {
            return ResponseNoticeModel(parcel)
        }

        override fun newArray(size: Int): Array<ResponseNoticeModel?> {
            return arrayOfNulls(size)
        }
    }
}
