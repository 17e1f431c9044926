package hik.common.os.timebar

import java.util.Calendar

/**
 * A span drawn as a coloured rectangle in a segment track of the time bar.
 */
interface ITimeBarSegment {
    val beginTime: Calendar
    val endTime: Calendar

    fun getColor(): Int
}
