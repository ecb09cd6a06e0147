/*
 * Groups an upload entry's strings, Uri, sequence and size; only seq and imgSize have defaults.
 */
package com.garlevio.rebless.models.appointment

import android.net.Uri

data class FileUploadModel(
    var drawableList : String?,
    var orignalUriList : String,
    var uriList : Uri?,
    var seq : String = "",
    var imgSize : Double = 0.0
)
