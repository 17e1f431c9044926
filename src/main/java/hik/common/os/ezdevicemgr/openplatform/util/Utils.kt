/*
 * Converts between date strings, Calendar values and epoch milliseconds. Three lazily built
 * SimpleDateFormat instances use Locale.ENGLISH and the default time zone. Every method that uses
 * them is @Synchronized on Utils, because a SimpleDateFormat holds mutable state. The
 * convert*Calender methods instead slice digits at fixed positions onto the current Calendar and
 * return null for short or unparsable input.
 */
package hik.common.os.ezdevicemgr.openplatform.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object Utils {
    private val dataFormat: SimpleDateFormat by lazy { createDateFormat() }
    private val monthFormat: SimpleDateFormat by lazy { createMonthFormat() }
    private val dayFormat: SimpleDateFormat by lazy { createDayFormat() }

    private const val DEFAULT_DATE_STR = "yyyy-MM-dd HH:mm:ss"
    /**
     * Must match the whole string, so any separator or sign makes isNumeric false.
     */
    private const val DIGIT_REGEX = "[0-9]*"

    private fun createDateFormat(): SimpleDateFormat =
        SimpleDateFormat(DEFAULT_DATE_STR, Locale.ENGLISH)


    private fun createDayFormat(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    private fun createMonthFormat(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM", Locale.ENGLISH)

    @JvmStatic
    fun convert19Calender(createTime: String?): Calendar? {
        var calendar: Calendar? = null
        // Fields are read at fixed offsets as yyyy-MM-dd HH:mm:ss. Separator characters are never
        // checked, and text after position 19 is ignored.
        if (createTime != null && createTime.length >= 19) {
            try {
                val y = createTime.substring(0, 4).toInt()
                val M = createTime.substring(5, 7).toInt()
                val d = createTime.substring(8, 10).toInt()
                val h = createTime.substring(11, 13).toInt()
                val m = createTime.substring(14, 16).toInt()
                val s = createTime.substring(17, 19).toInt()
                // The Calendar is lenient by default, so an out-of-range value rolls over. For
                // example, minute 75 becomes the next hour plus 15.
                calendar = Calendar.getInstance().also {
                    it.set(Calendar.YEAR, y)
                    it.set(Calendar.MONTH, M - 1)
                    // MONTH is zero-based, so a text month of 03 is stored as 2.
                    it.set(Calendar.DAY_OF_MONTH, d)
                    it.set(Calendar.HOUR_OF_DAY, h)
                    it.set(Calendar.MINUTE, m)
                    it.set(Calendar.SECOND, s)
                    it.set(Calendar.MILLISECOND, 0)
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return calendar
    }

    private fun isNumeric(str: String): Boolean {
        return str.matches(Regex(DIGIT_REGEX))
    }


    @Synchronized
    fun calendar2DateString(calendar: Calendar): String {
        return dataFormat.format(calendar.time)
    }

    @Synchronized
    fun calendar2DayString(calendar: Calendar): String {
        return dayFormat.format(calendar.time)
    }

    /**
     * 字符串转时间-转换14为Calendar
     *
     * @param stringTime 输入 时间格式 yyyyMMddHHmmss
     * @return 时间
     */
    fun convert14Calender(stringTime: String?): Calendar? {
        var calendar: Calendar? = null
        // The first 14 digits are split 4-2-2-2-2-2 into year, month, day, hour, minute and
        // second. Any later digits are ignored.
        if (stringTime != null && stringTime.length >= 14 && isNumeric(stringTime)) {
            val y = stringTime.substring(0, 4)
            val M = stringTime.substring(4, 6)
            val d = stringTime.substring(6, 8)
            val h = stringTime.substring(8, 10)
            val m = stringTime.substring(10, 12)
            val s = stringTime.substring(12, 14)
            try {
                calendar = Calendar.getInstance().also {
                    it.set(Calendar.YEAR, y.toInt())
                    it.set(Calendar.MONTH, M.toInt() - 1)
                    it.set(Calendar.DAY_OF_MONTH, d.toInt())
                    it.set(Calendar.HOUR_OF_DAY, h.toInt())
                    it.set(Calendar.MINUTE, m.toInt())
                    it.set(Calendar.SECOND, s.toInt())
                    it.set(Calendar.MILLISECOND, 0)
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return calendar
    }

    /**
     * Throws ParseException unless str starts with a yyyy-MM-dd day. The result is midnight in the
     * default zone.
     */
    @Synchronized
    @Throws(ParseException::class)
    fun string2Day(str: String): Date? {
        return dayFormat.parse(str)
    }

    /**
     * time is epoch milliseconds, and format accepts the boxed Long as a Number.
     */
    @Synchronized
    fun time2DateString(time: Long): String {
        return dataFormat.format(time)
    }

    @Synchronized
    fun time2MonthString(time: Long): String {
        return monthFormat.format(time)
    }
}
