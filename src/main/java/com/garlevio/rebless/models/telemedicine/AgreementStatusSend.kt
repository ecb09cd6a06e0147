/*
 * Gson-mapped request body whose only field is the reqType string.
 */
package com.garlevio.rebless.models.telemedicine

import com.google.gson.annotations.SerializedName

data class AgreementStatusSend(
        @SerializedName("reqType")
        var reqType : String = ""
)
