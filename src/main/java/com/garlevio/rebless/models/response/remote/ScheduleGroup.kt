/*
 * Buckets schedule items by the calendar day of their start datetime. The constructor parses each
 * item's scheduleStartDatetime with a pattern that includes a fractional-second field, reformats
 * it as a yyyy-MM-dd key, and appends the item to that day's list in map. keyList then holds the
 * day keys in ascending order.
 */
package com.garlevio.rebless.models.response.remote

import java.text.SimpleDateFormat

/**
 *  그룹틔어야하는 경우. 그룹화 기능.
 * */
class ScheduleGroup (scheduleList:ArrayList<ScheduleItem>) {
    var scheduleList: ArrayList<ScheduleItem> = ArrayList()
    var map: HashMap<String, MutableList<ScheduleItem>> = hashMapOf()
    var keyList: ArrayList<String> = ArrayList()
    init {
        this.scheduleList = scheduleList
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S")
        val SimpleDateFormatDate = SimpleDateFormat("yyyy-MM-dd")
        for (item in scheduleList) {
            val startDate = sdf.parse(item.scheduleStartDatetime)
            val startKey = SimpleDateFormatDate.format(startDate)

            var listA: MutableList<ScheduleItem>?
            listA = map[startKey]
            if (listA == null) {
                listA = ArrayList()
                listA.add(item)
                map[startKey] = listA
            } else {
                listA.add(item)
            }
        }
        // Zero-padded year-month-day keys sort as plain strings in calendar order, so no date
        // comparison is needed.
        keyList = ArrayList(map.keys.sorted())
    }

}
