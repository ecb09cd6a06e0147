/*
 * Holds one Schedule and one Manager from JSON; each is null when absent.
 */
package com.garlevio.rebless.models.medicalRecords

import com.google.gson.annotations.SerializedName

data class ScheduleList(
    @SerializedName("schedule")
    var schedule: Schedule? = null,
    @SerializedName("manager")
    var manager: Manager? = null
)
