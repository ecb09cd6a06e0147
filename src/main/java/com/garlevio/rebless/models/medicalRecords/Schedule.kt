package com.garlevio.rebless.models.medicalRecords

import com.google.gson.annotations.SerializedName

/**
 * Every field name matches its JSON key exactly. Every parameter has a default, so Kotlin
 * creates a no-arg constructor. Gson then builds instances through that constructor, so
 * the defaults shown are applied to absent keys.
 */
data class Schedule(
    @SerializedName("seqSchedule")
    var seqSchedule: Int = 0,
    @SerializedName("seqMedicalRelation")
    var seqMedicalRelation: Int = 0,
    @SerializedName("scheduleStatus")
    var scheduleStatus: Int = 0,
    @SerializedName("scheduleTitle")
    var scheduleTitle: String = "",
    @SerializedName("scheduleContext")
    var scheduleContext: String = "",
    @SerializedName("scheduleExpectStartDatetime")
    var scheduleExpectStartDatetime: String = "",
    @SerializedName("scheduleExpectProgressTime")
    var scheduleExpectProgressTime: String = "",
    @SerializedName("scheduleStartDatetime")
    var scheduleStartDatetime: String = "",
    @SerializedName("scheduleProgressTime")
    var scheduleProgressTime: String = "",
    @SerializedName("scheduleATR")
    var scheduleATR: String = "",
    @SerializedName("scheduleProgressSec")
    var scheduleProgressSec: Int = 0,
    @SerializedName("scheduleNote")
    var scheduleNote: String = "",
    @SerializedName("scheduleSymptoms")
    var scheduleSymptoms: String = "",
    @SerializedName("schedulePhotoList")
    var schedulePhotoList: List<SchedulePhoto>? = null,
    @SerializedName("reservableTimelineGroup")
    var reservableTimelineGroup: String = ""
)
