/*
 * Wraps an optional CompanyInfoModel in a BaseModel response and parcels it behind a leading int
 * flag: 1 followed by the nested model's fields, or 0 alone for null.
 */
package com.garlevio.rebless.models

import android.os.Parcel
import android.os.Parcelable

data class ResponseCompanyInfoModel(
    @JvmField var companyInfo: CompanyInfoModel? = null
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        companyInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: let {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ResponseCompanyInfoModel> {
        override fun createFromParcel(parcel: Parcel): ResponseCompanyInfoModel {
            // Any non-zero flag means the nested model follows and is read from the same parcel;
            // zero yields null without consuming more data.
            val c = parcel.readInt().let { nullable ->
                if(nullable != 0) {
                    CompanyInfoModel.createFromParcel(parcel)
                } else {
                    null
                }
            }
            return ResponseCompanyInfoModel(c)
        }

        override fun newArray(size: Int): Array<ResponseCompanyInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
