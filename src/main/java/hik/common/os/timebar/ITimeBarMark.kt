package hik.common.os.timebar

import android.graphics.Bitmap
import java.util.Calendar

/**
 * A mark on the time bar. Type 2 is a range mark placed by the middle of begin and end; other
 * types are point marks at their begin time. drawType places the bitmap against the mark's x: 1
 * left of it, 3 right of it, any other value centred on it.
 */
interface ITimeBarMark {
    val beginTime: Calendar
    val endTime: Calendar
    val drawType: Int
    val markBmp: Bitmap
    val priority: Int
    val type: Int
}
