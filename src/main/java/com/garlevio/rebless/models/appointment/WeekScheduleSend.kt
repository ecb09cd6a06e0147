/*
 * Holds the search datetime string and the manager sequence number, which Gson writes under the
 * keys searchDatetime and seqManager.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

data class WeekScheduleSend(
    @SerializedName("searchDatetime") val searchDatetime: String = "",
    @SerializedName("seqManager") val seqManager: Int = 0
)
