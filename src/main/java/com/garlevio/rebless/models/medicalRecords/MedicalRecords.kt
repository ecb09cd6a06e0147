/*
 * Gson maps a medical records response into a success flag, failure code and message, an optional
 * schedule list and isListOver.
 */
package com.garlevio.rebless.models.medicalRecords

import com.google.gson.annotations.SerializedName

data class MedicalRecords(
    @SerializedName("isSuccess")
    var isSuccess: Boolean = false,
    @SerializedName("failedCode")
    var failedCode: String = "",
    @SerializedName("failedMsg")
    var failedMsg: String = "",
    @SerializedName("scheduleList")
    var scheduleList: List<ScheduleList>? = null,
    @SerializedName("isListOver")
    var isListOver: Boolean = false
)
