/*
 * Holds a user's account fields, including current and new password strings, and moves them
 * through a Parcel. writeToParcel writes the integer seqUser, then eight strings in declaration
 * order. The nested Creator, reached via the static CREATOR field, reads the same sequence into
 * the constructor, so adding or reordering a field needs matching edits in both places.
 */
package com.garlevio.rebless.models.response.sign

import android.os.Parcel
import android.os.Parcelable

data class UserModel @JvmOverloads constructor(
    @JvmField var seqUser: Int = 0,
    @JvmField var seqUserId: String = "",
    @JvmField var userPhone: String = "",
    @JvmField var userName: String = "",
    @JvmField var userEmail: String = "",
    @JvmField var userBirth: String = "",
    @JvmField var userGender: String = "",
    var userPw: String = "",
    var newUserPw: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seqUser)
        parcel.writeString(seqUserId)
        parcel.writeString(userPhone)
        parcel.writeString(userName)
        parcel.writeString(userEmail)
        parcel.writeString(userBirth)
        parcel.writeString(userGender)
        // userPw and newUserPw lack @JvmField, so Java code reaches them through getters and
        // setters, but they are parcelled like the other fields.
        parcel.writeString(userPw)
        parcel.writeString(newUserPw)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserModel> {
        override fun createFromParcel(parcel: Parcel): UserModel {
            return UserModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserModel> = Creator()
    }
}
