/*
 * Builds Calendar values for day boundaries, formats millisecond times, and rounds times to
 * half-hour marks. The day helpers drop milliseconds by integer division by 1000 and then set
 * hour, minute and second in the default time zone. A non-positive input falls back to the start
 * of today or tomorrow. Each method returns a new Calendar and never changes its argument.
 */
package hik.common.os.videoplayer.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.jvm.JvmStatic

object OSVPDateUtils {
    @JvmStatic
    fun getEndOfTheDay(time: Long): Calendar {
        // A non-positive time gives tomorrow 00:00:00, one second after today's 23:59:59, rather
        // than the end of today.
        if (time <= 0) {
            return tomorrowStart
        }
        val date = Calendar.getInstance()
        // Example: 1234567 becomes 1234000, so the millisecond field is 0 and the result ends at
        // exactly 23:59:59.000.
        date.timeInMillis = time / 1000 * 1000
        date[Calendar.HOUR_OF_DAY] = 23
        date[Calendar.MINUTE] = 59
        date[Calendar.SECOND] = 59
        return date
    }

    /**
     * 获取指定时间时间戳的 00:00:00 的 Calendar 对象
     */
    @JvmStatic
    fun getStartOfTheDay(time: Long): Calendar {
        if (time <= 0) {
            return todayStart
        }
        val date = Calendar.getInstance()
        date.timeInMillis = time / 1000 * 1000
        date[Calendar.HOUR_OF_DAY] = 0
        date[Calendar.MINUTE] = 0
        date[Calendar.SECOND] = 0
        return date
    }

    /**
     * 获取今天的 00:00:00 的 Calendar 对象
     */
    @JvmStatic
    val todayStart: Calendar
        get() {
            val date = Calendar.getInstance()
            date.timeInMillis = date.timeInMillis / 1000 * 1000
            date[Calendar.HOUR_OF_DAY] = 0
            date[Calendar.MINUTE] = 0
            date[Calendar.SECOND] = 0
            return date
        }

    /**
     * 获取明天的 00:00:00 的 Calendar 对象
     */
    @JvmStatic
    val tomorrowStart: Calendar
        get() {
            val date = Calendar.getInstance()
            date.timeInMillis = date.timeInMillis / 1000 * 1000
            // A lenient Calendar normalizes a day past the year's last day, so 31 December rolls
            // to 1 January of the next year.
            date[Calendar.DAY_OF_YEAR] = date[Calendar.DAY_OF_YEAR] + 1
            date[Calendar.HOUR_OF_DAY] = 0
            date[Calendar.MINUTE] = 0
            date[Calendar.SECOND] = 0
            return date
        }

    /**
     * A null ms gives an empty string. Locale.US keeps digits and separators the same on any
     * device, while the time zone stays the default one.
     */
    fun format(ms: Long?, format: String? = "yyyy/MM/dd HH:mm:ss"): String {
        if (ms == null) {
            return ""
        }
        val cal = Calendar.getInstance()
        cal.timeInMillis = ms
        // A new SimpleDateFormat on each call avoids sharing that class across threads, since it
        // is not thread-safe.
        val sdf = SimpleDateFormat(format, Locale.US)
        return sdf.format(cal.time)
    }

    fun isToday(calendar: Calendar): Boolean {
        val now = Calendar.getInstance()

        // DATE is the day of the month, and both sides are read in the default time zone.
        return calendar[Calendar.YEAR] == now[Calendar.YEAR]
                && calendar[Calendar.MONTH] == now[Calendar.MONTH]
                && calendar[Calendar.DATE] == now[Calendar.DATE]
    }

    /**
     * 将Calendar对象的分钟向下取整到最近的半小时
     *
     */
    fun roundedDownHalfHour(cal: Calendar): Calendar {
        // Examples: 10:47:15 becomes 10:30:00, and 10:12:40 becomes 10:00:00. Milliseconds carry
        // over from the input unchanged.
        val minutes = cal[Calendar.MINUTE]
        cal[Calendar.SECOND]
        // 创建新的Calendar对象来保存结果
        val resultCal = Calendar.getInstance()
        resultCal.timeInMillis = cal.timeInMillis
        if (minutes >= 30) {
            // 如果分钟大于等于30，向下取整到30分钟
            resultCal[Calendar.MINUTE] = 30
        } else {
            // 如果分钟小于30，向下取整到整点
            resultCal[Calendar.MINUTE] = 0
        }

        // 将秒重置为0
        resultCal[Calendar.SECOND] = 0
        return resultCal
    }

    fun roundedUpHalfHour(cal: Calendar): Calendar {
        val minutes = cal[Calendar.MINUTE]
        val seconds = cal[Calendar.SECOND]
        // 创建新的Calendar对象来保存结果
        val resultCal = Calendar.getInstance()
        resultCal.timeInMillis = cal.timeInMillis

        // Examples: 10:00:00 stays 10:00:00, 10:00:05 becomes 10:30:00, 10:30:00 stays 10:30:00,
        // and 10:30:01 becomes 11:00:00. Milliseconds are ignored by the tests and kept, so
        // 10:30:00.500 stays at 10:30:00.500.
        when {
            // 整点之后、30分（含30分0秒）之前：取整到30分
            (minutes > 0 && minutes < 30) || (minutes == 0 && seconds > 0) || (minutes == 30 && seconds == 0) -> {
                resultCal[Calendar.MINUTE] = 30
                resultCal[Calendar.SECOND] = 0
            }
            // 整点（0分0秒）：保持0分
            minutes == 0 && seconds == 0 -> {
                resultCal[Calendar.MINUTE] = 0
                resultCal[Calendar.SECOND] = 0
            }
            // 30分以后：通过add方法向上取整到下一个整点
            else -> {
                // add carries past midnight, so 23:45 becomes 00:00 of the next day.
                resultCal.add(Calendar.HOUR_OF_DAY, 1)        // 小时+1
                resultCal[Calendar.MINUTE] = 0      // 分钟设为0
                resultCal[Calendar.SECOND] = 0
            }
        }

        return resultCal
    }
}
