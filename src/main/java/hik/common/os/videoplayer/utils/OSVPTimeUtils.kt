package hik.common.os.videoplayer.utils

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.TimeZone

/**
 * This utility class provides functions and constants for handling time-related operations.
 * It contains the following members:
 *
 * constants:
 * - DTF_ISO: The format pattern for ISO-8601 date time representation.
 * - DTF_NORMAL: The format pattern for normal date time representation.
 * - DTF_UI_STYLE: The format pattern for date time representation in UI style.
 * - DFT_SIMPLE_NAME: The format pattern for simple file name representation.
 *
 * 此工具类：提供处理与时间相关操作的函数和常量

 */

object OSVPTimeUtils {

    /** ISO-8601 representation */
    const val DTF_ISO = "yyyy-MM-dd'T'HH:mm:ssXXX"

    /**
     * This pattern carries no offset, so parse reads it in the device's default zone.
     */
    const val DTF_NORMAL = "yyyy-MM-dd HH:mm:ss"

    const val DTF_UI_STYLE = "yyyy/MM/dd HH:mm:ss"

    /**
     * There are no separators, so the 14-character result fits in file names.
     */
    const val DFT_SIMPLE_NAME = "yyyyMMddHHmmss"

    /**
     * get current timezone default offset
     * 获取当前时区默认的偏差
     */
    fun getDefaultZoneOffset(): ZoneOffset {
        // This is the offset in force now. A date on the other side of a daylight-saving change
        // has a different offset.
        return OffsetDateTime.now().offset
    }

    /**
     * get tomorrow start - start of the next day
     * 获取明天起始时间，即时分秒均为0
     */
    fun getTomorrowStart(): OffsetDateTime =
        OffsetDateTime.now().plusDays(1).withHour(0).withMinute(0).withSecond(0).withNano(0)


    /**
     * get today start - start of the day
     * 获取现在当天起始时间，即时分秒均为0
     */
    fun getTodayStart(): OffsetDateTime = OffsetDateTime.now().withHour(0).withMinute(0).withSecond(0).withNano(0)

    /**
     * get the start of the day from time
     * 获取指定时间戳的0点
     * @return OffsetDateTime
     */
    fun getStartOfTheDay(time: Long): OffsetDateTime {
        // Zero or negative input means today, so epoch 0 never maps to its own day.
        if (time <= 0) return getTodayStart()
        // Uses the current offset rather than the offset in force at time.
        return OffsetDateTime.from(Instant.ofEpochMilli(time).atOffset(getDefaultZoneOffset()))
            .withHour(0).withMinute(0).withSecond(0).withNano(0)
    }

    /**
     * get the end of the day from time
     * 获取指定时间戳那天的结束时间
     * @return OffsetDateTime
     */
    fun getEndOfTheDay(time: Long): OffsetDateTime {
        // Zero or negative input returns the start of tomorrow, not 23:59:59 today.
        if (time <= 0) return getTomorrowStart()
        // Milliseconds carry over. For example, a time ending in .250 s gives 23:59:59.250.
        return Instant.ofEpochMilli(time).atOffset(getDefaultZoneOffset()).withHour(23).withMinute(59).withSecond(59)
    }

    /**
     * @param pattern Date format pattern 时间格式 ⚠️use [DTF_ISO] by default
     * @return Time Formatted string 时间字符串
     *
     */
    fun format(ms: Long, pattern: String = DTF_ISO): String {
        // The system zone is applied to this instant, so the daylight-saving rules for that moment
        // are used.
        return Instant.ofEpochMilli(ms)
            .atZone(ZoneId.systemDefault())
            .let {
                try {
                    // An invalid pattern falls back to ISO_DATE_TIME instead of throwing.
                    DateTimeFormatter.ofPattern(pattern)
                } catch (e: Exception) {
                    DateTimeFormatter.ISO_DATE_TIME
                }.format(it)
            }
    }

    /**
     * @param pattern Date format pattern  时间格式 ⚠️use [DTF_ISO] by default
     * @return Time Formatted string 时间
     */
    fun format(dateTime: OffsetDateTime, pattern: String = DTF_ISO): String {
        return try {
            // An invalid pattern falls back to ISO_DATE_TIME. Errors from formatting itself still
            // propagate.
            DateTimeFormatter.ofPattern(pattern)
        } catch (e: Exception) {
            DateTimeFormatter.ISO_DATE_TIME
        }.format(dateTime)
    }

    /** You can customize [DateTimeFormatter] format */
    fun parse(str: String, pattern: String = DTF_ISO): OffsetDateTime {
        // An invalid pattern falls back to ISO_OFFSET_DATE_TIME.
        return try {
            DateTimeFormatter.ofPattern(pattern)
        } catch (e: Exception) {
            DateTimeFormatter.ISO_OFFSET_DATE_TIME
        }.let {
            // A literal XXX marks a pattern that carries its own offset. Any other pattern is read
            // in the device's default zone. Parse errors propagate.
            if (!pattern.contains("XXX")) {
                ZonedDateTime.parse(str, it.withZone(ZoneId.systemDefault())).toOffsetDateTime()
            } else {
                OffsetDateTime.parse(str, it)
            }
        }
    }

    /**
     * 将表示时间格式的字符串转为 Calendar 对象
     * @param str 表示时间的字符串
     * @param pattern 字符串格式类型, 默认值使用 [DTF_ISO]
     * @param timeType 转换类型: 0 使用 withOffsetSameInstant, 其他值使用 withOffsetSameLocal, 默认值为 1
     * @return 返回对应的 Calendar 对象
     * @throws
     *      DateTimeParseException: 无法解析字符串时, 抛出此异常
     */
    fun parseWithOffsetSameInstant(
        str: String,
        pattern: String = DTF_ISO,
        timeType: Int = 1
    ): Calendar {
        // If parsing with pattern fails, the string is retried as DTF_NORMAL. When pattern is
        // already DTF_NORMAL, the first error is rethrown, and a failed retry throws its own
        // error.
        val time = try {
            parse(str, pattern)
        } catch (e: Exception) {
            if (pattern == DTF_NORMAL) {
                throw e
            }
            // fall back to DTF_NORMAL, read in the device's default zone
            LocalDateTime.parse(str, DateTimeFormatter.ofPattern(DTF_NORMAL))
                .atZone(ZoneId.systemDefault())
                .toOffsetDateTime()
        }
        // timeType 0 picks the same-instant conversion. Every other value, including the default
        // 1, picks the same-local one.
        return when (timeType) {
            0 -> time.withOffsetSameInstant().toCalendar()
            else -> time.withOffsetSameLocal().toCalendar()
        }
    }
}

fun Calendar.toOffsetDateTime(): OffsetDateTime {
    // Uses the offset in force at this instant, including DST. It converts milliseconds to
    // seconds, e.g. 28800000 becomes +08:00.
    val offset = ZoneOffset.ofTotalSeconds(this.timeZone.getOffset(this.timeInMillis) / 1000)
    return OffsetDateTime.ofInstant(this.time.toInstant(), offset)
}

fun OffsetDateTime.toCalendar(): Calendar {
    val calendar = Calendar.getInstance().apply {
        timeInMillis = this@toCalendar.toInstant().toEpochMilli()
        // The zone of an OffsetDateTime is a fixed offset, so the resulting TimeZone has no DST
        // rules.
        timeZone = TimeZone.getTimeZone(toZonedDateTime().zone)
    }
    return calendar
}

/**
 * Keeps the instant and changes only the offset. rawOffset is in seconds, e.g. 28800 gives +08:00;
 * null uses getDefaultZoneOffset().
 */
fun OffsetDateTime.withOffsetSameInstant(rawOffset: Int? = null): OffsetDateTime {
    return withOffsetSameInstant(
        rawOffset?.let {
            ZoneOffset.ofTotalSeconds(it)
        } ?: OSVPTimeUtils.getDefaultZoneOffset()
    )
}

/**
 * Keeps the wall-clock fields and relabels the offset, so the instant moves. rawOffset is in
 * seconds; null uses getDefaultZoneOffset().
 */
fun OffsetDateTime.withOffsetSameLocal(rawOffset: Int? = null): OffsetDateTime {
    return withOffsetSameLocal(
        rawOffset?.let {
            ZoneOffset.ofTotalSeconds(it)
        } ?: OSVPTimeUtils.getDefaultZoneOffset()
    )
}
