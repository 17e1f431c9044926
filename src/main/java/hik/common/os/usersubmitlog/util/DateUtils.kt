/*
 * Converts between millisecond timestamps and fixed text date patterns, all with the English
 * locale. Three shared formatters are created lazily on first use. The two methods that share
 * timeFormat are synchronized, because SimpleDateFormat keeps mutable state. The other methods
 * either build a fresh formatter on each call or use the one the caller passes in.
 */
package hik.common.os.usersubmitlog.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    private val timeFormat by lazy { SimpleDateFormat("yyyyMMdd-HH.mm.ss.SSS", Locale.ENGLISH) }
    private val playStreamDateFormat by lazy { SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ENGLISH) }
    private val playStreamShowDateFormat by lazy {
        SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.ENGLISH
        )
    }


    @Synchronized
    fun getTimeByStr(str: String): Long {
        try {
            // Returns -1 when the text does not match yyyyMMdd-HH.mm.ss.SSS, so a bad string can
            // be told apart from a real time.
            return timeFormat.parse(str)?.time ?: 0
        } catch (e: ParseException) {
            return -1L
        }
    }


    fun getDateTime(milSecond: Long, simpleDateFormat: SimpleDateFormat? = null): String {
        val date = Date(milSecond)
        // A null formatter falls back to yyyy.MM.dd HH:mm:ss in the default time zone.
        return (simpleDateFormat ?: SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.ENGLISH)).format(
            date
        )
    }

    fun getDateToString(milSecond: Long): String {
        val date = Date(milSecond)
        return SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(date)
    }


    fun getDateStr(milSecond: Long, simpleDateFormat: SimpleDateFormat? = null): String {
        val date = Date(milSecond)
        return (simpleDateFormat ?: SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH)).format(date)
    }

    /**
     * @param playStreamDate 回放的名字中时间部分yyyyMMdd-HHmmss
     * @return 转成yyyy-MM-dd HH:mm:ss格式返回
     * */
    fun getDateStrByPlayStreamName(playStreamDate: String): String? {
        try {
            // Reorders the yyyyMMdd-HHmmss fields into yyyy-MM-dd HH:mm:ss. Text that fails to
            // parse gives null.
            playStreamDateFormat.parse(playStreamDate)?.let {
                return playStreamShowDateFormat.format(it.time)
            }
        } catch (_: ParseException) {
        }
        return null
    }


    fun getTime(timeString: String): String {
        try {
            // Reformats yyyyMMdd as yyyy.MM.dd, and on a parse error the input is returned
            // unchanged.
            val date =
                SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(timeString)
            return SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return timeString
    }


    @Synchronized
    fun getStrByTime(time: Long): String {
        // Writes the same pattern that getTimeByStr reads, so the two round-trip to the
        // millisecond.
        return timeFormat.format(time)
    }
}
