/*
 * Holds a Gson-mapped result: failure code, message and success flag, defaulting to empty strings
 * and false.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName

data class UpdateAgreement(
    @SerializedName("failedCode")
    val failedCode: String = "",
    @SerializedName("failedMsg")
    val failedMsg: String = "",
    @SerializedName("isSuccess")
    val isSuccess: Boolean = false
)
