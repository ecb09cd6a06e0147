/*
 * Wraps a Wi-Fi list response: a count under "total" and entries under "data", null when absent.
 */
package com.garlevio.rebless.models

import com.google.gson.annotations.SerializedName

data class WifiModel(
    @SerializedName("total")
    var total : Int = 0,
    @SerializedName("data")
    var data : List<WifiDataModel>? = null
)
