/*
 * Builds and parses UTC offsets through java.time's ZoneOffset. Each method wraps the result in a
 * UtcOffset and rethrows java.time's DateTimeException as the exception type the caller expects.
 */
package datetime

import ezpm.initializer.ValueSupplier
import java.time.DateTimeException
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.datetime.DateTimeFormatException
import kotlinx.datetime.UtcOffset

object DateTimeUtils2 {
    val utcOffsetLazy = lazy(ValueSupplier(18))
    val dateTimeFormatterLazy = lazy(ValueSupplier(19))
    val localDateLazy = lazy(ValueSupplier(20))

    fun offsetOf(hours: Int?, minutes: Int?, seconds: Int?): UtcOffset =
        try {
            when {
                // Hours take priority, and missing minutes or seconds count as 0.
                hours != null ->
                    UtcOffset(ZoneOffset.ofHoursMinutesSeconds(hours, minutes ?: 0, seconds ?: 0))

                // minutes alone may exceed an hour, so split them into hours and minutes
                minutes != null ->
                    UtcOffset(ZoneOffset.ofHoursMinutesSeconds(minutes / 60, minutes % 60, seconds ?: 0))

                else -> UtcOffset(ZoneOffset.ofTotalSeconds(seconds ?: 0))
            }
        } catch (e: DateTimeException) {
            // Out-of-range or mixed-sign parts become IllegalArgumentException.
            throw IllegalArgumentException(e)
        }

    fun parseOffset(offsetString: String, formatter: DateTimeFormatter): UtcOffset {
        return try {
            val query = OffsetParseQuery()
            val res = formatter.parse(offsetString, query) as ZoneOffset
            UtcOffset(res)
        } catch (e: DateTimeException) {
            // Parse failures surface as DateTimeFormatException, matching kotlinx-datetime's parse
            // errors.
            throw DateTimeFormatException(e)
        }
    }
}
