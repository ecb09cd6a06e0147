/*
 * Reservation request body that Gson writes under the annotated keys; every field but
 * schedulePhotoList has a default, so callers must always supply that list.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

data class ReserveScheduleForAppSend(
    @SerializedName("rmcType") val rmcType: Int = 1,
    @SerializedName("scheduleSymptoms") val scheduleSymptoms: String = "",
    @SerializedName("seqSchedule") val seqSchedule: Int = 0,
    @SerializedName("schedulePhotoList") val schedulePhotoList: ArrayList<String>
)
