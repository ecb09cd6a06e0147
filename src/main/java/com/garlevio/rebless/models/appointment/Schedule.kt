package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName
import com.garlevio.rebless.models.medicalRecords.SchedulePhoto

/**
 * schedulePhotoList defaults to null and is the one var, so the photo list can be replaced after
 * the object exists. All other fields default to empty strings or zero. With every parameter
 * defaulted Kotlin creates a no-arg constructor, so Gson applies the defaults to absent keys.
 */
data class Schedule(
    @SerializedName("reservableTimelineGroup")
    val reservableTimelineGroup: String="",
    @SerializedName("scheduleContext")
    val scheduleContext: String="",
    @SerializedName("scheduleExpectProgressSec")
    val scheduleExpectProgressSec: Int=0,
    @SerializedName(value = "scheduleExpectProgressTime:", alternate = ["scheduleExpectProgressTime"])
    val scheduleExpectProgressTime: String="",
    @SerializedName("scheduleExpectStartDatetime")
    val scheduleExpectStartDatetime: String="",
    @SerializedName("scheduleNote")
    val scheduleNote: String="",
    @SerializedName("schedulePhotoList")
    var schedulePhotoList: List<SchedulePhoto>? = null,
    @SerializedName("scheduleProgressSec")
    val scheduleProgressSec: Int=0,
    @SerializedName("scheduleProgressTime")
    val scheduleProgressTime: String="",
    @SerializedName("scheduleStartDatetime")
    val scheduleStartDatetime: String="",
    @SerializedName("scheduleStatus")
    val scheduleStatus: Int=0,
    @SerializedName("scheduleSymptoms")
    val scheduleSymptoms: String="",
    @SerializedName("scheduleTitle")
    val scheduleTitle: String="",
    @SerializedName("seqManager")
    val seqManager: Int=0,
    @SerializedName("seqMedicalRelation")
    val seqMedicalRelation: Int=0,
    @SerializedName("seqSchedule")
    val seqSchedule: Int=0
)
