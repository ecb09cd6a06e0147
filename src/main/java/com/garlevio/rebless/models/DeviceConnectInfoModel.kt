/*
 * Holds one device's connection details as a parcelable value and passes every field except ipAddr
 * to DeviceInfoModel's constructor.
 */
package com.garlevio.rebless.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DeviceConnectInfoModel(
    @JvmField var ipAddr :String = "",
    var dataType : Int = 0,
    var deviceType : String = "",
    var serialNum : String="",
    var deviceLocalIp: String = "",
    var fwVer : String = "",
    var mtrVer : String = "",
    var macAddr : String = "",
    var homeWifi : String = ""
) : Parcelable,DeviceInfoModel(dataType,deviceType,serialNum,deviceLocalIp,fwVer,mtrVer,macAddr,homeWifi)
