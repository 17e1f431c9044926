package datetime

import app.serial.SerializationStrategy
import ezpm.serializers.LocalDateSerializer
import java.time.DateTimeException
import kotlinx.datetime.LocalDate

object LocalDateFactory {
    /**
     * Obtains an instance of [LocalDate] from the epoch day count.
     *
     * The Epoch Day count is a simple incrementing count of days
     * where day 0 is 1970-01-01 (ISO).
     *
     * @param epochDay  The Epoch Day to convert, based on the epoch `1970-01-01`
     * @return The local date, not null
     * @throws IllegalArgumentException if the epoch day exceeds the supported date range
     */
    @JvmStatic
    fun ofEpochDay(epochDay: Long): LocalDate =
        try {
            LocalDate(java.time.LocalDate.ofEpochDay(epochDay))
        } catch (e: DateTimeException) {
            // The java.time range error is rethrown as IllegalArgumentException, as documented.
            throw IllegalArgumentException(e)
        }

    /**
     * Returns the shared LocalDateSerializer object.
     */
    fun serializer(): SerializationStrategy<LocalDate> = LocalDateSerializer
}
