/*
 * Describes one Wi-Fi network entry (names, signal strength, security flag, channel), bound to
 * lowercase JSON keys by Gson.
 */
package com.garlevio.rebless.models

import com.google.gson.annotations.SerializedName

data class WifiDataModel(
    @SerializedName("ssid")
    var ssid : String = "",
    @SerializedName("bssid")
    var bssid : String = "",
    @SerializedName("rssi")
    var rssi : Int = 0,
    @SerializedName("wep")
    var wep : Int = 0,
    @SerializedName("channel")
    var channel : Int = 0
)
