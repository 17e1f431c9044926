package datetime

import ezpm.yearmonth.fromEpochMonths
import kotlinx.datetime.YearMonth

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
            YearMonth.fromEpochMonths(iterator.nextLong())
        }
    }
}
