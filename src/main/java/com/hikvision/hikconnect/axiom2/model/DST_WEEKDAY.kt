/*
 * Days of the week numbered from Sunday 0 to Saturday 6, with localized names.
 */
package com.hikvision.hikconnect.axiom2.model

import android.content.Context
import com.hikvision.hikconnect.axiom2.R

/**
 * value matches the ordinal, so Wednesday is 3 both ways.
 */
enum class DST_WEEKDAY(val value: Int) {
    Sunday(0),
    Monday(1),
    Tuesday(2),
    Wednesday(3),
    Thursday(4),
    Friday(5),
    Saturday(6);
    companion object


    /**
     * Sunday and Wednesday read R.string.sunday and R.string.wednesday; the other five read the
     * _short resources.
     */
    fun getName(context: Context): String {
        return when(this)
        {
            Sunday -> context.getString(R.string.sunday)
            Monday -> context.getString(R.string.monday_short)
            Tuesday -> context.getString(R.string.tuesday_short)
            Wednesday -> context.getString(R.string.wednesday)
            Thursday -> context.getString(R.string.thursday_short)
            Friday -> context.getString(R.string.friday_short)
            Saturday -> context.getString(R.string.saturday_short)
        }
    }
}
