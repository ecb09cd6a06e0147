/*
 * Groups seven URL strings that Gson fills from JSON keys matching the capitalised property names.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

/**
 * Unlike ManagerX, it is not Parcelable, and an absent key stays an empty string.
 */
data class MediaPlacement(
    @SerializedName("AudioFallbackUrl")   val AudioFallbackUrl: String = "",
    @SerializedName("AudioHostUrl")       val AudioHostUrl: String = "",
    @SerializedName("ScreenDataUrl")      val ScreenDataUrl: String = "",
    @SerializedName("ScreenSharingUrl")   val ScreenSharingUrl: String = "",
    @SerializedName("ScreenViewingUrl")   val ScreenViewingUrl: String = "",
    @SerializedName("SignalingUrl")       val SignalingUrl: String = "",
    @SerializedName("TurnControlUrl")     val TurnControlUrl: String = ""
)
