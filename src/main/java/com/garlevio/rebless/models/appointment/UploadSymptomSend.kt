/*
 * Wraps one OkHttp multipart part holding the image to upload.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName
import okhttp3.MultipartBody

data class UploadSymptomSend(
    @SerializedName("image")
    var image: MultipartBody.Part,
)
