/*
 * Holds a Gson-mapped result: failure code, message and success flag, each required at
 * construction.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName

data class UpdateScheduleForApp(
    @SerializedName("failedCode")
    val failedCode: String,
    @SerializedName("failedMsg")
    val failedMsg: String,
    @SerializedName("isSuccess")
    val isSuccess: Boolean
)
