package com.garlevio.rebless.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every primary-constructor property to the parcel, ipAddr included; the defaults
 * also give a no-argument constructor with empty values.
 */
@Parcelize
data class DeviceConnectInfoModel(
    val ipAddr :String = "",
    override var dataType : Int = 0,
    override var deviceType : String = "",
    override var serialNum : String="",
    override var deviceLocalIp: String = "",
    override var fwVer : String = "",
    override var mtrVer : String = "",
    override var macAddr : String = "",
    override var homeWifi : String = ""
) : Parcelable,DeviceInfoModel(dataType,deviceType,serialNum,deviceLocalIp,fwVer,mtrVer,macAddr,homeWifi)
