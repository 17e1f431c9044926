/*
 * Draws a round dot with a ring around it, inside a square two radii wide. The outer disc is
 * painted with paint2 first, then an inner disc inset by shadeWidth is painted over it with
 * paint1. The ring is shadeColor at full alpha, or the main colour at 40% alpha when no shade
 * colour is given. Calls to setAlpha and setColorFilter are ignored.
 */
package hik.common.os.commonwidget.slider.decorator

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

/**
 * 单色的阴影圆
 *
 * @param radius 每个圆点的半径
 * @param color
 * @param shadeColor
 */
class PointDrawable(val radius:Int, color:Int, shadeColor:Int?=null) : Drawable() {
    private val paint1:Paint
    private val paint2:Paint
    /**
     * Ring thickness; for example, radius 8 gives a 3 px ring around an inner disc 10 px across.
     */
    private val shadeWidth:Float = radius* 0.375f
    override fun setAlpha(alpha:Int) {}
    override fun setColorFilter(cf:ColorFilter?) {}
    @Deprecated("Deprecated in Java")
    override fun getOpacity():Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun draw(canvas:Canvas) {
        // Drawn from the canvas origin, not from the drawable's bounds.
        canvas.drawOval(0F, 0F, (radius * 2).toFloat(), (radius * 2).toFloat(), paint2)
        canvas.drawOval(shadeWidth, shadeWidth, (radius * 2).toFloat() - shadeWidth, (radius * 2).toFloat() - shadeWidth, paint1)
    }

    override fun getIntrinsicWidth():Int {
        return radius * 2
    }

    override fun getIntrinsicHeight():Int {
        return radius * 2
    }

    init {
        paint1 = Paint()
        paint1.color=color
        paint1.alpha=255
        paint1.isAntiAlias=true
        if (shadeColor!=null) {
            paint2 = Paint()
            paint2.color=shadeColor
            paint2.alpha=255
        } else {
            paint2 = Paint()
            paint2.color=color
            // 255 × 0.4 rounds to 102.
            paint2.alpha=(255 * 0.4).roundToInt()
        }
        paint2.isAntiAlias=true
    }
}
