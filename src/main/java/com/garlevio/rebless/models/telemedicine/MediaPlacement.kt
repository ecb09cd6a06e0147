/*
 * Gson model of seven endpoint URLs for audio, screen data, sharing, viewing, signaling and TURN
 * control.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are capitalized (AudioHostUrl), so the SerializedName annotations bind them to
 * these lowercase properties; each property defaults to an empty string.
 */
data class MediaPlacement(
    @SerializedName("AudioHostUrl")
    var audioHostUrl: String = "",

    @SerializedName("AudioFallbackUrl")
    var audioFallbackUrl: String = "",

    @SerializedName("ScreenDataUrl")
    var screenDataUrl: String = "",

    @SerializedName("ScreenSharingUrl")
    var screenSharingUrl: String = "",

    @SerializedName("ScreenViewingUrl")
    var screenViewingUrl: String = "",

    @SerializedName("SignalingUrl")
    var signalingUrl: String = "",

    @SerializedName("TurnControlUrl")
    var turnControlUrl: String = ""
)
