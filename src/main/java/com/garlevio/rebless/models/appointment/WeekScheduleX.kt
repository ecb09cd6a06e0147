/*
 * Holds one schedule entry read by Gson: an availability flag, a target date-time string and its
 * reservable schedules.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

data class WeekScheduleX(
    @SerializedName("isAvailable")
    val isAvailable: Boolean = false,
    @SerializedName("reservableScheduleList")
    val reservableScheduleList: ArrayList<WeekReservableSchedule>,
    @SerializedName("targetDatetime")
    val targetDatetime: String = ""
)
