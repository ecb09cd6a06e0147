/*
 * Carries one schedule entry: its numeric keys, a status code, a title and text, and expected and
 * actual start times and durations as Gson maps them from JSON.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName

/**
 * Times stay raw strings. Because every parameter has a default, Gson can use the no-arg
 * constructor, so missing keys read as zero or empty.
 */
data class Schedule (
    @SerializedName("seqSchedule")                  var seqSchedule: Int = 0,
    @SerializedName("seqMedicalRelation")           var seqMedicalRelation :Int = 0,
    @SerializedName("scheduleStatus")               var scheduleStatus: Int = 0,
    @SerializedName("scheduleTitle")                var scheduleTitle : String = "",
    @SerializedName("scheduleContext")              var scheduleContext:String = "",
    @SerializedName("scheduleExpectStartDatetime")  var scheduleExpectStartDatetime: String = "",
    @SerializedName("scheduleExpectProgressTime")   var scheduleExpectProgressTime: String = "",
    @SerializedName("scheduleStartDatetime")        var scheduleStartDatetime: String = "",
    @SerializedName("scheduleProgressTime")         var scheduleProgressTime: String = "")
