/*
 * Carries a Gson-serialized schedule update: photo URLs to add, integer photo keys to delete,
 * symptom text and schedule number.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName

data class UpdateScheduleForAppSend(
    @SerializedName("addSchedulePhotoUrlList")
    val addSchedulePhotoUrlList: List<String>,
    @SerializedName("deleteSchedulePhotoKeyList")
    val deleteSchedulePhotoKeyList: List<Int>,
    @SerializedName("rmcType")
    var rmcType: Int = 0,
    @SerializedName("scheduleSymptoms")
    val scheduleSymptoms: String,
    @SerializedName("seqSchedule")
    val seqSchedule: Int
)
