/*
 * Pairs an Attendee with a MeetingX, read by Gson from JSON.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

data class Meeting(
    @SerializedName("Attendee") val Attendee: Attendee,
    @SerializedName("Meeting")  val Meeting: MeetingX
)
