/*
 * Holds nine text fields of business details and passes them through an Android Parcel.
 * writeToParcel writes the fields in declaration order, and CREATOR.createFromParcel reads them
 * back in that same order, so the two lists must change together.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

data class CompanyInfoModel @JvmOverloads constructor(
    var version: String = "",
    @JvmField var businessNumber: String = "",
    @JvmField var businessStatus: String = "",
    @JvmField var ceo: String = "",
    @JvmField var businessName: String = "",
    @JvmField var tel: String = "",
    @JvmField var email: String = "",
    @JvmField var establishmentDate: String = "",
    @JvmField var address: String = ""
) : BaseModel() {

    companion object CREATOR : Parcelable.Creator<CompanyInfoModel> {
        override fun createFromParcel(parcel: Parcel): CompanyInfoModel {
            // Arguments are positional, so the nth readString fills the nth constructor parameter.
            // A null string in the parcel makes the !! throw NullPointerException.
            return CompanyInfoModel(
                parcel.readString()!!,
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

        override fun newArray(size: Int): Array<CompanyInfoModel?> {
            return arrayOfNulls(size)
        }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeString(businessNumber)
        parcel.writeString(businessStatus)
        parcel.writeString(ceo)
        parcel.writeString(businessName)
        parcel.writeString(tel)
        parcel.writeString(email)
        parcel.writeString(establishmentDate)
        parcel.writeString(address)
    }
}
