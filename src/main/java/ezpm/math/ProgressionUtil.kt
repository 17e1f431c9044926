package ezpm.math

import kotlin.ranges.LongProgression

object ProgressionUtil {

    /**
     * Powers of ten from 1 up to 1_000_000_000, each fitting in an Int.
     */
    @JvmField
    val POWERS_OF_TEN = intArrayOf(
        1, 10, 100, 1_000, 10_000,
        100_000, 1_000_000, 10_000_000, 100_000_000, 1_000_000_000
    )

    // Element count of the progression, clamped to the Int range; an overflowing span counts as Int.MAX_VALUE.
    @JvmStatic
    fun sizeOf(progression: LongProgression): Int {
        if (progression.isEmpty()) return 0
        return try {
            // For 1..10 step 3, last is 10, so (10 - 1) / 3 + 1 = 4. A span too wide for a Long
            // throws in addExact.
            val size = Math.addExact(progression.last, -progression.first) / progression.step + 1
            if (size > Int.MAX_VALUE) Int.MAX_VALUE else if (size < Int.MIN_VALUE) Int.MIN_VALUE else size.toInt()
        } catch (e: ArithmeticException) {
            Int.MAX_VALUE
        }
    }
}
