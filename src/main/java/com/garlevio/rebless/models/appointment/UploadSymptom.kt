/*
 * Gson-mapped upload result: an image URL, or a failure code and message; isSuccess defaults to
 * false.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

data class UploadSymptom(
    @SerializedName("failedCode")
    val failedCode: String,
    @SerializedName("failedMsg")
    val failedMsg: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("isSuccess")
    val isSuccess: Boolean = false
)
