package hik.common.os.videoplayer.utils

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Calendar
import java.util.TimeZone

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
 * null uses defaultZoneOffset.
 */
fun OffsetDateTime.withOffsetSameInstant(rawOffset: Int? = null): OffsetDateTime {
    return withOffsetSameInstant(
        rawOffset?.let {
            ZoneOffset.ofTotalSeconds(it)
        } ?: OSVPTimeUtils.defaultZoneOffset
    )
}

/**
 * Keeps the wall-clock fields and relabels the offset, so the instant moves. rawOffset is in
 * seconds; null uses defaultZoneOffset.
 */
fun OffsetDateTime.withOffsetSameLocal(rawOffset: Int? = null): OffsetDateTime {
    return withOffsetSameLocal(
        rawOffset?.let {
            ZoneOffset.ofTotalSeconds(it)
        } ?: OSVPTimeUtils.defaultZoneOffset
    )
}
