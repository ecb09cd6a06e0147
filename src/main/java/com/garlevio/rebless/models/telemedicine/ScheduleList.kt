/*
 * Pairs one schedule with its optional manager and meeting records.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName

/**
 * A missing schedule key yields an empty Schedule, not null.
 */
data class ScheduleList(
    @SerializedName("schedule")
    var schedule: Schedule= Schedule(),
    @SerializedName("manager")
    var manager: Manager?= null,
    @SerializedName("meeting")
    var meeting: Meeting?  = null
)
