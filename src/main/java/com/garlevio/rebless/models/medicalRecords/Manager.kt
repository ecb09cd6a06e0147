/*
 * Gson maps a manager's JSON keys, which match the property names, onto these fields; missing keys
 * keep the defaults.
 */
package com.garlevio.rebless.models.medicalRecords

import com.google.gson.annotations.SerializedName

data class Manager(
    @SerializedName("seqManager")
    var seqManager: Int = 0,
    @SerializedName("managerName")
    var managerName: String = "",
    @SerializedName("managerImageUrl")
    var managerImageUrl: String = "",
    @SerializedName("managerSpecialist")
    var managerSpecialist: String = ""
)
