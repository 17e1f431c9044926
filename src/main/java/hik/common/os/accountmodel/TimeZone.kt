/*
 * A time zone record, plus a companion list that initAll replaces and getAll returns.
 */
package hik.common.os.accountmodel

import java.util.ArrayList

data class TimeZone constructor(
    var value: Int,
    var offSetOfMinute: Int,
    var zone: String,
    var desResId: String
) {
    companion object {
        private var timeZoneList: ArrayList<TimeZone> = arrayListOf()

        fun getAll(): ArrayList<TimeZone> {
            return timeZoneList
        }

        fun initAll(list: ArrayList<TimeZone>) {
            // Keeps the caller's list object, so later changes to it show through getAll.
            timeZoneList = list
        }
    }
}
