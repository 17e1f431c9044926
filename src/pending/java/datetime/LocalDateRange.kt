/*
 * A closed range of dates built on BaseDateRange, with start and endInclusive read from its first
 * and last. contains, isEmpty and toString work on those bounds, and endExclusive steps one DAY
 * past the end.
 */
package datetime

import kotlin.ranges.ClosedRange
import kotlin.ranges.OpenEndRange
import kotlinx.datetime.LocalDate

class LocalDateRange(
    start: LocalDate,
    endInclusive: LocalDate
) : BaseDateRange(start, endInclusive),
    ClosedRange<LocalDate>, OpenEndRange<LocalDate> {

    override val start: LocalDate
        get() = first

    override val endInclusive: LocalDate
        get() = last

    override fun contains(value: LocalDate): Boolean = start <= value && value <= endInclusive

    override fun isEmpty(): Boolean = start > endInclusive

    override val endExclusive: LocalDate
        get() {
            // The day after LocalDate.MAX cannot exist, so asking for an exclusive bound there
            // throws instead.
            if (endInclusive == LocalDate.Companion.MAX) {
                throw IllegalStateException("Cannot return the exclusive upper bound of a range that includes LocalDate.MAX.")
            }
            return endInclusive.plus(1, DateTimeUnit2.Companion.DAY)
        }

    override fun toString(): String = "$start..$endInclusive"

    companion object {
        /**
         * Start is one day after the end, so isEmpty is true and contains is false for every date.
         */
        val EMPTY: LocalDateRange = LocalDateRange(
            LocalDate(1970, 1, 2),
            LocalDate(1970, 1, 1)
        )
    }
}
