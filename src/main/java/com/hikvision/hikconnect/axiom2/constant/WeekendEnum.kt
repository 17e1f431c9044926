/*
 * Turns day numbers, 1 for Monday through 7 for Sunday, into week-day entries. It also builds a
 * comma-joined description from their short names.
 */
package com.hikvision.hikconnect.axiom2.constant

import android.content.Context
import com.hikvision.hikconnect.axiom2.R

enum class WeekendEnum(val value:String, val numType:Int, val resId:Int) {
    Monday("monday", 1, R.string.monday_short),
    Tuesday("tuesday", 2, R.string.tuesday_short),
    Wednesday("wednesday", 3, R.string.wednesday_short),
    Thursday("thursday", 4, R.string.thursday_short),
    Friday("friday", 5, R.string.friday_short),
    Saturday("saturday", 6, R.string.saturday_short),
    Sunday("sunday", 7, R.string.sunday_short);

    companion object{
        /**
         * The result follows the order of ints, not week order, and each duplicate number adds the
         * day again. Numbers outside 1 to 7 are dropped; for example, [3, 1, 9] gives Wednesday,
         * Monday.
         */
        fun parseWeekEnd(type: String,ints:IntArray):MutableList<WeekendEnum>{
            val arrayList = ArrayList<WeekendEnum>()
            ints.forEach { dayType->
                values().forEach {
                    if(it.numType == dayType){
                        arrayList.add(it)
                    }
                }
            }
            return arrayList
        }
        fun getWeekendDesc(type: String,ints:IntArray,context: Context):String{
            // An array of exactly seven numbers returns the "all" string, checked by count alone.
            // Otherwise the short day names are joined with commas; for example, [1, 5] gives
            // Monday's and Friday's short names.
            return if(ints.size ==7)  context.getString(R.string.all) else parseWeekEnd(type,ints).joinToString(",") { enum->enum.resId.let { context.getString(it) }}
        }
    }

}
