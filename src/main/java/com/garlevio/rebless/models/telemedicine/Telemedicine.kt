/*
 * Wraps a server reply with a success flag, a failure code and message, and the schedule entries.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * scheduleList stays null when the key is absent.
 */
data class Telemedicine (
    @SerializedName("isSuccess")     var isSuccess: Boolean = false,
    @SerializedName("failedCode")    var failedCode: String = "",
    @SerializedName("failedMsg")     var failedMsg: String = "",
    @SerializedName("scheduleList")  var scheduleList: ArrayList<ScheduleList> ?= null

)
