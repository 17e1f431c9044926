/*
 * Defines a time segment with begin and end times, an optional mark bitmap and priority, plus a
 * draw style and fill colour that implementers may override.
 */
package hik.common.os.videoplayer.widget.seekbar

import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.ColorInt
import java.util.Calendar

interface IDrawSegment {

    /**
     * 绘制样式
     */
    val drawType: Int
        get() {
            return 2
        }

    /**
     * 填充色
     */
    @get:ColorInt
    val fillColor: Int
        get() {
            return Color.parseColor("#ff9c8014")
        }

    /**
     * 开始时间
     */
    val beginTime: Calendar
    /**
     * 结束时间
     */
    val endTime: Calendar

    /**
     * 标记点图标
     */
    val markBmp: Bitmap?

    /**
     * 优先级
     */
    val priority: Int?
}
