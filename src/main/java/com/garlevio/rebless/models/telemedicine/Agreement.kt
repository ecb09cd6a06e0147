/*
 * One Gson-mapped agreement entry, as listed in AgreementStatus, carrying its type number,
 * required flag, title, URL and popup title.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName

data class Agreement(
        @SerializedName("agreementType")
        var agreementType : Int = 0,
        @SerializedName("isRequired")
        var isRequired : Boolean = false,
        @SerializedName("title")
        var title: String = "",
        @SerializedName("url")
        var url : String = "",
        @SerializedName("popupTitle")
        var popupTitle : String = ""
)
