/*
 * Holds one manager's profile as Gson reads it from JSON, and Parcelize makes it Parcelable so it
 * can pass between Android components.
 */
package com.garlevio.rebless.models.appointment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every parameter has a default, so a missing JSON key leaves an empty string, or 0 for
 * seqManager.
 */
@Parcelize
data class ManagerX(
    @SerializedName("managerBackground")       val managerBackground: String = "",
    @SerializedName("managerImageUrl")        val managerImageUrl: String = "",
    @SerializedName("managerLanguageList")    val managerLanguageList: String = "",
    @SerializedName("managerName")             val managerName: String = "",
    @SerializedName("managerProfessionalEducation") val managerProfessionalEducation: String = "",
    @SerializedName("managerSpecialty")        val managerSpecialty: String = "",
    @SerializedName("managerYearsOfExperience") val managerYearsOfExperience: String = "",
    @SerializedName("seqManager")              val seqManager: Int = 0
) : Parcelable
