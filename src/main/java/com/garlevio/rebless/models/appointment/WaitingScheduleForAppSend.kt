/*
 * Wraps one schedule sequence number, which Gson writes under the key seqSchedule.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

data class WaitingScheduleForAppSend(
    @SerializedName("seqSchedule") val seqSchedule: Int = 0
)
