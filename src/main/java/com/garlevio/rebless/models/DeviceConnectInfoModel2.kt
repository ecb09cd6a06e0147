package com.garlevio.rebless.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Same fields as DeviceConnectInfoModel; equals, hashCode and copy cover ipAddr as well, because
 * data classes use every primary-constructor property.
 */
@Parcelize
data class DeviceConnectInfoModel2(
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
