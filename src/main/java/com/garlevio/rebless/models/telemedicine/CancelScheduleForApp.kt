/*
 * Gson maps this response's JSON keys onto a success flag, a failure code and message, and
 * seqSchedule; any absent key keeps its default.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName

data class CancelScheduleForApp(
    @SerializedName("failedCode")
    var failedCode: String = "",

    @SerializedName("isSuccess")
    var isSuccess: Boolean = false,

    @SerializedName("failedMsg")
    var failedMsg: String = "",

    @SerializedName("seqSchedule")
    var seqSchedule: Int = 0
)
