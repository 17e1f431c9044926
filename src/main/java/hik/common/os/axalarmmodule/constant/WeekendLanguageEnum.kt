/*
 * Maps day-of-week index strings to localized day names, with "0" as Sunday and "6" as Saturday.
 */
package hik.common.os.axalarmmodule.constant

import android.content.Context
import hik.common.os.axalarmmodule.R

enum class WeekendLanguageEnum(val week: String, val strId: Int) {

    Sunday("0", R.string.ax_alarm_sunday),
    Monday("1", R.string.ax_alarm_monday),
    Tuesday("2", R.string.ax_alarm_tuesday),
    Wednesday("3", R.string.ax_alarm_wednesday),
    Thursday("4", R.string.ax_alarm_thursday),
    Friday("5", R.string.ax_alarm_friday),
    Saturday("6", R.string.ax_alarm_saturday);

    companion object {
        private fun getWeekendLanguage(week: String?): WeekendLanguageEnum? {
            for (t in values()) {
                if (t.week == week) {
                    return t
                }
            }
            return null
        }

        /**
         * The index is compared as a string, so "1" gives Monday's name, while "01", "7" or null
         * give an empty string. A null context also gives an empty string.
         */
        fun getWeekendStr(context: Context?, week: String?): String {
            val weekEnum = getWeekendLanguage(week)
            context?.let {
                weekEnum?.let {
                    return context.getString(weekEnum.strId)
                }
            }
            return ""
        }
    }
}
