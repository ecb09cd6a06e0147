/*
 * Holds one FAQ board entry and lets Android move it between components through a Parcel.
 * writeToParcel writes the ten fields in declaration order, and CREATOR reads them back in exactly
 * that order, so both sides form one fixed layout.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

/**
 * FAQ 항목 모델
 */
data class FaqItemModel @JvmOverloads constructor(
    /** 고유번호 */
    var seqBoard: Int = 0,
    /** 유저번호 */
    var seqUser: Int = 0,
    /** 타입 */
    var boardType: Int = 0,
    /** 분류 */
    var boardCategory: Int = 0,
    /** 제목 */
    @JvmField var boardTitle: String = "",
    /** 본문 */
    @JvmField var boardContext: String = "",
    /** 조회수 */
    var boardNumberOfRead: Int = 0,
    /** 작성일시 */
    var createDatetime: String = "",
    /** 수정일시 */
    var modifyDatetime: String = "",
    /** 활성여부 */
    var isActive: Int = 0
): Parcelable {
    companion object {
        /**
         * Adding, removing or reordering a property needs the same change here and in
         * writeToParcel; otherwise every later read takes the bytes of the wrong field.
         */
        @JvmField val CREATOR: Parcelable.Creator<FaqItemModel> = object : Parcelable.Creator<FaqItemModel> {
            override fun createFromParcel(parcel: Parcel): FaqItemModel = FaqItemModel(
                seqBoard = parcel.readInt(),
                seqUser = parcel.readInt(),
                boardType = parcel.readInt(),
                boardCategory = parcel.readInt(),
                boardTitle = parcel.readString(),
                boardContext = parcel.readString(),
                boardNumberOfRead = parcel.readInt(),
                createDatetime = parcel.readString(),
                modifyDatetime = parcel.readString(),
                isActive = parcel.readInt()
            )

            // Used by the framework to build typed arrays; the slots stay null until they are
            // filled.
            override fun newArray(size: Int): Array<FaqItemModel?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(seqBoard)
        writeInt(seqUser)
        writeInt(boardType)
        writeInt(boardCategory)
        writeString(boardTitle)
        writeString(boardContext)
        writeInt(boardNumberOfRead)
        writeString(createDatetime)
        writeString(modifyDatetime)
        writeInt(isActive)
    }

    /**
     * Zero, because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0
}
