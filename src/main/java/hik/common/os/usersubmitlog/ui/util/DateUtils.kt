/*
 * Formats epoch milliseconds into display strings and converts between log timestamp strings and
 * milliseconds. Display formatters are built on each call with the default locale. The millisecond
 * log pattern uses one shared, lazily built formatter, so the two methods that use it are
 * synchronized.
 */
package hik.common.os.usersubmitlog.ui.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    fun getDateStr(milSecond: Long): String {
        val date = Date(milSecond)
        val formats = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        return formats.format(date)
    }

    /**
     * 日志精确到毫秒
     */
    private val timeFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            "yyyyMMdd-HH.mm.ss.SSS",
            Locale.ENGLISH
        )
    }

    fun getDateTime(milSecond: Long): String {
        val date = Date(milSecond)
        val formats = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
        return formats.format(date)
    }

    fun getDateToString(milSecond: Long): String {
        val date = Date(milSecond)
        val formats = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return formats.format(date)
    }

    /**
     * SimpleDateFormat is not thread-safe, so access to the shared formatter is serialized on this
     * object.
     */
    @Synchronized
    fun getStrByTime(time: Long): String {
        return timeFormat.format(time)
    }

    /**
     * 将 yyyyMMdd 格式转为 yyyy.MM.dd，解析失败时原样返回
     */
    fun getTime(timeString: String): String {
        var timeString = timeString
        try {
            // Input that does not match yyyyMMdd is returned unchanged after its stack trace is
            // printed.
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val date: Date? = sdf.parse(timeString)
            timeString = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return timeString
    }

    @Synchronized
    fun getTimeByStr(str: String): Long {
        return try {
            // Returns -1 when the string does not match the pattern; 0 covers a null parse result.
            timeFormat.parse(str)?.time ?: 0L
        } catch (e: ParseException) {
            -1L
        }
    }
}
