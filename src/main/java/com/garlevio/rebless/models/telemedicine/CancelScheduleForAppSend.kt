/*
 * Single-field Gson request body carrying seqSchedule, which stays 0 if never set.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName

data class CancelScheduleForAppSend(
    @SerializedName("seqSchedule")
    var seqSchedule: Int = 0,
)
