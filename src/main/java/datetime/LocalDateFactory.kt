package datetime

import kotlinx.serialization.SerializationStrategy
import java.time.DateTimeException
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toKotlinLocalDate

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
            java.time.LocalDate.ofEpochDay(epochDay).toKotlinLocalDate()
        } catch (e: DateTimeException) {
            // The java.time range error is rethrown as IllegalArgumentException, as documented.
            throw IllegalArgumentException(e)
        }

    /**
     * Returns the library's shared LocalDate serializer (its serializer object is internal; the companion hands it out).
     */
    fun serializer(): SerializationStrategy<LocalDate> = LocalDate.serializer()
}
