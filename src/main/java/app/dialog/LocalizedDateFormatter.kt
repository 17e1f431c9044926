/*
 * Formats a Calendar with a caller-supplied pattern in English, then swaps the month field for a
 * month name from string resources; it only works for patterns that put the month in the second
 * slash-separated field.
 */
package app.dialog

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class LocalizedDateFormatter {
    companion object {
        /**
         * Index i holds month i+1 and matches Calendar.MONTH, which counts January as 0, so the
         * array needs exactly twelve entries in month order.
         */
        @JvmField
        val monthNameResIds = intArrayOf(
            R.string.hpp_date_show_month1_name,
            R.string.hpp_date_show_month2_name,
            R.string.hpp_date_show_month3_name,
            R.string.hpp_date_show_month4_name,
            R.string.hpp_date_show_month5_name,
            R.string.hpp_date_show_month6_name,
            R.string.hpp_date_show_month7_name,
            R.string.hpp_date_show_month8_name,
            R.string.hpp_date_show_month9_name,
            R.string.hpp_date_show_month10_name,
            R.string.hpp_date_show_month11_name,
            R.string.hpp_date_show_month12_name,
        )

        @JvmStatic
        fun formatLocalizedDate(context: App, calendar: Calendar, expectedDateFormat: String): String {
            // 格式化月份
            val dateString = SimpleDateFormat(expectedDateFormat, Locale.ENGLISH).format(calendar.getTime())

            // Pattern "dd/MM/yyyy" gives three segments; a pattern without "/" gives one segment
            // and the formatted text comes back unchanged.
            val monthList: MutableList<String> = dateString.split("/").toMutableList()
            if (monthList.size > 1) {
                var month = calendar.get(Calendar.MONTH)
                // Segment 1 is replaced whatever pattern field produced it; with Calendar.MONTH
                // equal to 2 it becomes the string at monthNameResIds[2], the third-month name.
                monthList.set(1, context.getString(monthNameResIds.get(month)))
            }
            return monthList.joinToString("/")
        }
    }
}
