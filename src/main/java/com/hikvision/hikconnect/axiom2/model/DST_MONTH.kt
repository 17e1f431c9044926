/*
 * Months of the year, with a numeric value and a localized display name.
 */
package com.hikvision.hikconnect.axiom2.model

import android.content.Context
import com.hikvision.hikconnect.axiom2.R

/**
 * value runs from 1 for Jan to 12 for Dec, one above each constant's ordinal.
 */
enum class DST_MONTH (val value: Int){
    Jan(1),
    Feb(2),
    Mar(3),
    Apr(4),
    May(5),
    Jun(6),
    Jul(7),
    Aug(8),
    Sept(9),
    Oct(10),
    Nov(11),
    Dec(12);
    companion object


    /**
     * The when has no else branch, so adding a constant fails to compile until it is mapped here.
     * The result is read from string resources in the context's locale.
     */
    fun getName(context: Context): String {
        return when(this){
            Jan -> context.getString(R.string.January)
            Feb -> context.getString(R.string.February)
            Mar -> context.getString(R.string.March)
            Apr -> context.getString(R.string.April)
            May -> context.getString(R.string.May)
            Jun -> context.getString(R.string.June)
            Jul -> context.getString(R.string.July)
            Aug -> context.getString(R.string.August)
            Sept -> context.getString(R.string.September)
            Oct -> context.getString(R.string.October)
            Nov -> context.getString(R.string.November)
            Dec -> context.getString(R.string.December)
        }
    }
}
