/*
 * Maps a manager's profile from JSON through Gson into display strings and the numeric seqManager
 * identifier.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Languages and
 * years of experience are kept as plain strings, not as lists or numbers.
 */
data class WaitingScheduleManager(
    @SerializedName("managerBackground") val managerBackground: String = "",
    @SerializedName("managerImageUrl") val managerImageUrl: String = "",
    @SerializedName("managerLanguageList") val managerLanguageList: String = "",
    @SerializedName("managerName") val managerName: String = "",
    @SerializedName("managerProfessionalEducation") val managerProfessionalEducation: String = "",
    @SerializedName("managerSpecialty") val managerSpecialty: String = "",
    @SerializedName("managerYearsOfExperience") val managerYearsOfExperience: String = "",
    @SerializedName("seqManager") val seqManager: Int = 0
)
