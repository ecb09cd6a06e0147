/*
 * Gson-mapped reply holding the agreement list plus success and failure fields.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName

/**
 * agreementList is null unless the JSON supplies it, so check it first.
 */
data class AgreementStatus(
        @SerializedName("agreementList")
        val agreementList: ArrayList<Agreement>? = null,
        @SerializedName("failedCode")
        val failedCode: String = "",
        @SerializedName("failedMsg")
        val failedMsg: String = "",
        @SerializedName("isSuccess")
        val isSuccess: Boolean = false
)
