/*
 * Carries one attendee's ID, external user ID and join token, bound by Gson to capitalized JSON
 * keys.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

data class Attendee(
    @field:SerializedName("AttendeeId")
    val AttendeeId : String = "",
    @field:SerializedName("ExternalUserId")
    val ExternalUserId : String = "",
    @field:SerializedName("JoinToken")
    val JoinToken : String = ""
)
