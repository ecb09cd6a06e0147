/*
 * Carries an optional list of schedule items across a Parcel. writeToParcel emits a presence flag,
 * then the size, then each item, and createFromParcel reads them back in that sequence. A null
 * list therefore stays distinct from an empty one: flag 0 versus flag 1 with size 0.
 */
package com.garlevio.rebless.models.response.remote

import android.os.Parcel
import android.os.Parcelable

import com.garlevio.rebless.models.BaseModel

data class RemoteScheduleList (
    var scheduleList:ArrayList<ScheduleItem>? = null
): BaseModel() {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<RemoteScheduleList> {

            override fun createFromParcel(parcel: Parcel) = RemoteScheduleList(
                if (parcel.readInt() != 0) {
                    val size: Int = parcel.readInt()
                    // Pre-sizing to the count read from the parcel avoids regrowth while the loop
                    // appends items in parcel order.
                    val items: ArrayList<ScheduleItem> = ArrayList(size)
                    repeat(size) {
                        val item:ScheduleItem = ScheduleItem.CREATOR.createFromParcel(parcel)
                        items.add(item)
                    }
                    items
                } else  null
            )
            override fun newArray(size: Int) = arrayOfNulls<RemoteScheduleList?>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        scheduleList?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(dest, 0)
            }
        } ?: dest.writeInt(0)
    }

}
