/*
 * Gson-mapped reply that lists a week's schedules as WeekScheduleX items, alongside the success
 * flag and the failure code and message.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

data class WeekSchedule(
    @SerializedName("failedCode") val failedCode: String = "",
    @SerializedName("failedMsg") val failedMsg: String = "",
    @SerializedName("isSuccess") val isSuccess: Boolean = false,
    @SerializedName("weekScheduleList") val weekScheduleList: ArrayList<WeekScheduleX>
)
