/*
 * Holds meeting details that Gson reads from JSON whose keys are capitalized, such as MeetingId.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName

/**
 * Missing keys keep the empty-string defaults, and MediaPlacement stays null when absent.
 */
data class MeetingIn (
    @SerializedName("ExternalMeetingId")        var externalMeetingId: String = "",
    @SerializedName("MeetingId")                var meetingId: String = "",
    @SerializedName("MediaRegion")              var mediaRegion: String = "",
    @SerializedName("MediaPlacement")            var mediaPlacement:MediaPlacement?= null
        )
