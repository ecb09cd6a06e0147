/*
 * Gson-mapped paging query: page defaults to 0, size to 10, searchDatetime to empty; all mutable.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

data class SearchDatetime(
    @SerializedName("page")
    var page: Int = 0,
    @SerializedName("size")
    var size: Int = 10,
    @SerializedName("searchDatetime")
    var searchDatetime: String = ""
)
