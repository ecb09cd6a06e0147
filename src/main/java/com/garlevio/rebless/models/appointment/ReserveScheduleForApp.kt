/*
 * Result of a reservation request parsed by Gson; keys missing from the response keep their
 * defaults, so isSuccess stays false.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

data class ReserveScheduleForApp(
    @SerializedName("failedCode") val failedCode: String = "",
    @SerializedName("failedMsg") val failedMsg: String = "",
    @SerializedName("insertId") val insertId: Int = 0,
    @SerializedName("isSuccess") val isSuccess: Boolean = false
)
