/*
 * Gson-mapped attendee record; @SerializedName binds its capitalised JSON keys to the camel-case
 * properties.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName

data class Attendee(
        @SerializedName("ExternalUserId")
        var externalUserId : String = "",
        @SerializedName("AttendeeId")
        var attendeeId : String = "",
        @SerializedName("JoinToken")
        var joinToken : String = ""
)
