/*
 * Gson wrapper holding nullable Meeting and Attendee objects; either stays null when its key is
 * missing.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName

data class Meeting(
    @SerializedName("Meeting")
    var meeting: MeetingIn? = null,

    @SerializedName("Attendee")
    var attendee: Attendee? = null,
)
