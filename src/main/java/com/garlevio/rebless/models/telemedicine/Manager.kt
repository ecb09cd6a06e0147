/*
 * Gson model of a manager: seqManager, a name, an image URL and specialist text, each defaulting
 * to 0 or empty when its key is absent.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName

data class Manager(
    @SerializedName("seqManager")
    var seqManager: Int = 0,

    @SerializedName("managerName")
    var managerName: String = "",

    @SerializedName("managerImageUrl")
    var managerImageUrl: String = "",

    @SerializedName("managerSpecialist")
    var managerSpecialist: String = "",
)
