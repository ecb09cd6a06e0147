/*
 * Gson-mapped version-check request holding OS type, app number and app version string.
 */
package com.garlevio.rebless.models.response.versioncheck

import com.google.gson.annotations.SerializedName

data class SendVersionCheck(
        @SerializedName("osType")
        var osType: Int = 0,

        @SerializedName("appNo")
        var appNo: Int = 0,

        @SerializedName("appVersion")
        var appVersion: String = ""
)
