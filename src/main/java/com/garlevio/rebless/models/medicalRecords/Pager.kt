/*
 * Holds page and size for Gson, defaulting to page 0 and size 10.
 */
package com.garlevio.rebless.models.medicalRecords

import com.google.gson.annotations.SerializedName

data class Pager(
    @SerializedName("page")
    var page: Int = 0,
    @SerializedName("size")
    var size: Int = 10
)
