/*
 * Gson model of a meeting; each @SerializedName binds a property to the capitalised JSON key of
 * the same name.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

data class MeetingX(
    @SerializedName("ExternalMeetingId") val ExternalMeetingId: String = "",
    @SerializedName("MeetingId")         val MeetingId: String = "",
    @SerializedName("MediaRegion")       val MediaRegion: String = "",
    @SerializedName("MediaPlacement")    val MediaPlacement: MediaPlacement? = null
)
