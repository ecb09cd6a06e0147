/*
 * Gson-mapped version-check reply; keys absent from the JSON keep their defaults, so flags read
 * false and failedCode stays empty.
 */
package com.garlevio.rebless.models.response.versioncheck

import com.google.gson.annotations.SerializedName

data class VersionCheck(
        @SerializedName("isSuccess")
        var isSuccess : Boolean = false,
        @SerializedName("failedCode")
        var failedCode: String = "",
        @SerializedName("isUpdateRequired")
        var isUpdateRequired: Boolean = false,
        @SerializedName("isTeleMedAvailable")
        var isTeleMedAvailable : Boolean = false
)
