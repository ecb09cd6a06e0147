/*
 * Parcelable device connection details, like DeviceConnectInfoModel except that ipAddr is a
 * read-only val that Java reaches through a getter.
 */
package com.garlevio.rebless.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Because every parameter has a default, it can be built with no arguments.
 */
@Parcelize
data class DeviceConnectInfoModel2(
    val ipAddr :String = "",
    var dataType : Int = 0,
    var deviceType : String = "",
    var serialNum : String="",
    var deviceLocalIp: String = "",
    var fwVer : String = "",
    var mtrVer : String = "",
    var macAddr : String = "",
    var homeWifi : String = ""
) : Parcelable,DeviceInfoModel(dataType,deviceType,serialNum,deviceLocalIp,fwVer,mtrVer,macAddr,homeWifi)
