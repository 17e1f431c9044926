/*
 * The companion builds DAY (one day) and MONTH (one month), which the range classes use to step
 * past their last element. formatUnit builds a unit name prefixed with its count.
 */
package datetime

import ezpm.serializers.DateTimeUnitSerializer
import kotlinx.serialization.Serializable

@Serializable(with = DateTimeUnitSerializer::class) sealed class DateTimeUnit2 {
    companion object {
        val DAY: DayBasedUnit
        val MONTH: MonthBasedUnit

        init {
            TimeBasedUnit(1L).times(1000).times(1000).times(1000).times(60).times(60)
            DAY = DayBasedUnit(1)
            DayBasedUnit(Math.multiplyExact(1, 7))
            MONTH = MonthBasedUnit(1)
            MonthBasedUnit(Math.multiplyExact(1, 3))
            val monthsPerYear = Math.multiplyExact(1, 12)
            MonthBasedUnit(monthsPerYear)
            MonthBasedUnit(Math.multiplyExact(monthsPerYear, 100))
        }

        // Prefixes the unit name with its count unless the count is 1.
        @JvmStatic
        fun formatUnit(count: Int, unit: String): String {
            // For example, formatUnit(1, "DAY") gives "DAY" and formatUnit(3, "DAY") gives
            // "3-DAY".
            if (count == 1) {
                return unit
            }
            return "$count-$unit"
        }
}}
