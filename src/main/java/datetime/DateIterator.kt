package datetime

import kotlinx.datetime.toKotlinYearMonth

// Mode 0 yields LocalDate values from epoch days, any other mode YearMonth values from epoch months.
class DateIterator(val iterator: LongIterator, val mode: Int) :
    Iterator<Any> {

    final override fun hasNext(): Boolean = iterator.hasNext()

    /**
     * Each call consumes exactly one long, so hasNext stays in step for both modes.
     */
    override fun next(): Any = when (mode) {
        0 -> {
            LocalDateFactory.ofEpochDay(iterator.nextLong())
        }
        else -> {
            // Epoch months count from 1970-01.
            java.time.YearMonth.of(1970, 1).plusMonths(iterator.nextLong()).toKotlinYearMonth()
        }
    }
}
