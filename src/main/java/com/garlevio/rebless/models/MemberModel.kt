package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

import com.garlevio.rebless.models.response.device.DeviceModel
import com.garlevio.rebless.models.response.sign.UserModel

import java.util.ArrayList

data class MemberModel @JvmOverloads constructor(
    var inputId: String = "", var inputPw: String = "",
    var inputName: String = "", var inputEmail: String = "",
    var userId: String = "", var userPw: String = "",
    var verifyCode: String = "", var isOAuth: Boolean = false,
    @JvmField var user: UserModel? = null, @JvmField var token: TokenModel? = null,
    @JvmField var deviceList: List<DeviceModel>
) : BaseModel(){
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberModel?> = object : Parcelable.Creator<MemberModel?> {
            /**
             * Create a new instance of the Parcelable class, instantiating it
             * from the given Parcel whose data had previously been written by
             * [Parcelable.writeToParcel].
             *
             * @param parcel The interface to retrieve data from.
             * @return Returns a new instance of the Parcelable class.
             */
            override fun createFromParcel(parcel: Parcel): MemberModel {
                // Must read in exactly the order writeToParcel writes: seven strings, the OAuth
                // flag, user, token, then devices. A null string in the parcel throws at its !!.
                with(parcel) {
                    val inputId = parcel.readString()!!
                    val inputPw = parcel.readString()!!
                    val inputName = parcel.readString()!!
                    val inputEmail = parcel.readString()!!

                    val userId = parcel.readString()!!
                    val userPw = parcel.readString()!!
                    val verifyCode = parcel.readString()!!
                    // The flag travels as an int: zero is false, any other value is true.
                    val isOAuth = parcel.readInt() != 0
                    // A leading int marks presence: zero means null with no body following;
                    // otherwise the model's fields follow at once.
                    val user: UserModel? =
                        if (parcel.readInt() != 0) UserModel.CREATOR.createFromParcel(parcel) else null
                    val token: TokenModel? =
                        if (parcel.readInt() != 0) TokenModel.CREATOR.createFromParcel(parcel) else null
                    // The count precedes the device bodies, e.g. 2 followed by two DeviceModel
                    // records; a count of 0 gives an empty list.
                    val size = parcel.readInt()
                    val deviceList = ArrayList<DeviceModel>(size)
                    repeat(size) {
                        deviceList.add(DeviceModel.CREATOR.createFromParcel(parcel))
                    }

                    return MemberModel(
                        inputId,
                        inputPw,
                        inputName,
                        inputEmail,
                        userId,
                        userPw,
                        verifyCode,
                        isOAuth,
                        user,
                        token,
                        deviceList
                    )
                }
            }

            /**
             * Create a new array of the Parcelable class.
             *
             * @param size Size of the array.
             * @return Returns an array of the Parcelable class, with every entry
             * initialized to null.
             */
            override fun newArray(size: Int): Array<MemberModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(inputId)
            writeString(inputPw)
            writeString(inputName)
            writeString(inputEmail)

            writeString(userId)
            writeString(userPw)
            writeString(verifyCode)
            writeInt(if (isOAuth) 1 else 0)

            // Writes 1 then the body, or 0 alone, so createFromParcel knows whether to read a
            // UserModel.
            if (user != null) {
                writeInt(1)
                user?.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }

            if (token != null) {
                writeInt(1)
                token?.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }

            // The size goes first so the reader knows how many device records to consume.
            writeInt(deviceList.size)
            for (device in deviceList) {
                device.writeToParcel(parcel, 0)
            }
        }
    }
}
