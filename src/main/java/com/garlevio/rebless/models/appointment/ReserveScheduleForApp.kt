package com.garlevio.rebless.models.appointment

import j.h.d.t.b

/**
 * isSuccess defaults to false, so an instance built without it reads as not successful.
 */
data class ReserveScheduleForApp(
    @b("failedCode") val failedCode: String = "",
    @b("failedMsg") val failedMsg: String = "",
    @b("insertId") val insertId: Int = 0,
    @b("isSuccess") val isSuccess: Boolean = false
)
