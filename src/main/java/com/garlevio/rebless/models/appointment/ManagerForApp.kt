/*
 * Maps a manager-list response: a success flag, failure code and message, an optional list of
 * Manager entries, and isListOver, the one var field, which stays settable after parsing.
 */
package com.garlevio.rebless.models.appointment

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ManagerForApp (
    @field:SerializedName("failedCode")
    val failedCode : String = "",
    @field:SerializedName("failedMsg")
    val failedMsg : String = "",
    @field:SerializedName("isSuccess")
    val isSuccess : Boolean = false,
    @field:SerializedName("managerList")
    val managerList : ArrayList<Manager>? = null,
    @field:SerializedName("isListOver")
    var isListOver : Boolean = false
)
