/*
 * Pairs one manager with its reservable schedules from JSON; the schedule list stays null when the
 * key is missing.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Manager(
    @field:SerializedName("manager")
    val manager: ManagerX = ManagerX(),
    @field:SerializedName("reservableScheduleList")
    val reservableScheduleList : ArrayList<ReservableSchedule>? = null,
)
