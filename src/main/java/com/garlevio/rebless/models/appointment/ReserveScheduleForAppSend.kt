package com.garlevio.rebless.models.appointment

import j.h.d.t.b

/**
 * schedulePhotoList has no default, so every caller must pass a list, even an empty one.
 */
data class ReserveScheduleForAppSend(
    @b("rmcType") val rmcType: Int = 1,
    @b("scheduleSymptoms") val scheduleSymptoms: String = "",
    @b("seqSchedule") val seqSchedule: Int = 0,
    @b("schedulePhotoList") val schedulePhotoList: ArrayList<String>
)
