/*
 * Carries a Gson-serialized request: an optional list of integer agreement types and a request
 * type string.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class UpdateAgreementSend(
    @SerializedName("agreementTypeList")
    var agreementTypeList: ArrayList<Int>? = null,
    @SerializedName("reqType")
    var reqType: String = ""
)
