/*
 * One entry of Schedule.schedulePhotoList: seq, image URL and thumbnail URL; missing JSON keys
 * keep their defaults.
 */
package com.garlevio.rebless.models.medicalRecords

import com.google.gson.annotations.SerializedName

data class SchedulePhoto(
    @SerializedName("seq")
    var seq: Int = 0,
    @SerializedName("imageUrl")
    var imageUrl: String = "",
    @SerializedName("thumbnailImageUrl")
    var thumbnailImageUrl: String = ""
)
