/*
 * A closed range of year-months built on BaseComparableRange, with start and endInclusive read
 * from its first and last. contains and isEmpty compare against those bounds, and endExclusive
 * steps one MONTH past the end. It refuses to do that when the end is the year and month of
 * LocalDate.MAX.
 */
package datetime

import ezpm.yearmonth.plus
import kotlin.ranges.ClosedRange
import kotlin.ranges.OpenEndRange
import kotlinx.datetime.LocalDate
import kotlinx.datetime.YearMonth

class YearMonthRange(
    start: YearMonth,
    endInclusive: YearMonth
) : BaseComparableRange(start, endInclusive),
    ClosedRange<YearMonth>, OpenEndRange<YearMonth> {
    override val start: YearMonth
        get() = first

    override val endInclusive: YearMonth
        get() = last

    override fun contains(value: YearMonth): Boolean = start <= value && value <= endInclusive

    override fun isEmpty(): Boolean = start > endInclusive

    override val endExclusive: YearMonth
        get() {
            val date = LocalDate.Companion.MAX
            // The largest year-month is taken from LocalDate.MAX's year and month.
            if (endInclusive == YearMonth(date.year, date.month)) {
                throw IllegalStateException("Cannot return the exclusive upper bound of a range that includes YearMonth.MAX.")
            }
            return endInclusive.plus(1, DateTimeUnit2.Companion.MONTH)
        }
    override fun toString(): String = "$start..$endInclusive"

    companion object {
        /**
         * February of year 0 comes after January, so this range is empty and contains nothing.
         */
        val EMPTY: YearMonthRange = YearMonthRange(
            YearMonth(0, 2),
            YearMonth(0, 1)
        )
    }
}
