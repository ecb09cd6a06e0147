/*
 * Request model holding a start and an end datetime string, parcelled as two strings in
 * start-then-end order.
 */
package com.garlevio.rebless.models.response.remote

import android.os.Parcel
import android.os.Parcelable

import com.garlevio.rebless.models.request.RequstBySeqUser

data class RequestGetRemoteScheduleList @JvmOverloads constructor(var startDatetime:String = "", var endDatetime: String = ""): RequstBySeqUser() {

    companion object CREATOR : Parcelable.Creator<RequestGetRemoteScheduleList> {
        /**
         * Both reads use !!, so a parcel holding a null string in either position throws here
         * instead of falling back to the empty default.
         */
        override fun createFromParcel(parcel: Parcel) = RequestGetRemoteScheduleList(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<RequestGetRemoteScheduleList?>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startDatetime)
        dest.writeString(endDatetime)
    }
}
