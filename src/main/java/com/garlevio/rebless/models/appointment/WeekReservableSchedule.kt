/*
 * Pairs a reservable schedule's seqSchedule number with its expected start datetime, kept as an
 * unparsed string.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

data class WeekReservableSchedule(
    @SerializedName("scheduleExpectStartDatetime") val scheduleExpectStartDatetime: String = "",
    @SerializedName("seqSchedule") val seqSchedule: Int = 0
)
