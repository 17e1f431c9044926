package hik.common.os.videoplayer.widget.seekbar

import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.ColorInt
import java.util.Calendar

/**
 * Implementers must supply times, mark bitmap and priority; draw type and fill color have
 * defaults.
 */
interface IDrawSegment {

    /**
     * 绘制样式
     */
    fun getDrawType(): Int {
        return 2
    }

    /**
     * 填充色
     */
    @ColorInt
    fun getFillColor(): Int {
        // #AARRGGBB form; alpha ff makes the default fully opaque.
        return Color.parseColor("#ff9c8014")
    }

    /**
     * 开始时间
     */
    fun getBeginTime(): Calendar
    /**
     * 结束时间
     */
    fun getEndTime(): Calendar

    /**
     * 标记点图标
     */
    fun getMarkBmp(): Bitmap?

    /**
     * 优先级
     */
    fun getPriority(): Int?
}
