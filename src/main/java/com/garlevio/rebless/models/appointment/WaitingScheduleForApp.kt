/*
 * Holds a Gson-mapped reply about one waiting schedule. It pairs the success flag and the failure
 * code and message with the manager, meeting and schedule objects.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

data class WaitingScheduleForApp(
    @SerializedName("failedCode") val failedCode: String = "",
    @SerializedName("failedMsg") val failedMsg: String = "",
    @SerializedName("isSuccess") val isSuccess: Boolean = false,
    @SerializedName("manager") val manager: WaitingScheduleManager,
    @SerializedName("meeting") val meeting: Meeting,
    @SerializedName("schedule") val schedule: Schedule
)
