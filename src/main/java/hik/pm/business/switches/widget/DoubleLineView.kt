/*
 * Draws a capsule outline centred vertically: two horizontal strokes 2 * spacing apart, joined at
 * each end by a half circle, so the result reads as a doubled line with rounded ends. The paint is
 * set up once in init and reused by every onDraw.
 */
package hik.pm.business.switches.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import ezpm.density.DensityUtils as DensityUtil

import hik.pm.business.switches.R

class DoubleLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * This is in raw pixels with no density scaling, so the two strokes are always 8 px apart and
     * each end arc has a 4 px radius.
     */
    private val spacing: Float = 4f
    private val paint: Paint = Paint()

    init {

        paint.strokeWidth = DensityUtil.dpToPx(context, 1f).toFloat()
        paint.style = Paint.Style.STROKE
        paint.color = ContextCompat.getColor(context, R.color.business_sw_line_normal)
    }

    override fun onDraw(canvas: Canvas) {
        // The integer division runs before the float conversion, so an odd height such as 21 gives
        // centerY 10, not 10.5.
        val centerY = (measuredHeight / 2).toFloat()
        // 绘制上方横线
        canvas.drawLine(spacing, centerY - spacing, (measuredWidth - spacing), centerY - spacing, paint)
        // 绘制下方横线
        canvas.drawLine(spacing, centerY + spacing, measuredWidth - spacing, centerY + spacing, paint)
        // 绘制左半圆
        canvas.drawArc(0f, centerY - spacing, 2 * spacing, centerY + spacing
                , 90f, 180f, false, paint)
        // 绘制右半圆
        canvas.drawArc(measuredWidth - 2 * spacing, centerY - spacing, measuredWidth.toFloat(), centerY + spacing
                , 270f, 180f, false, paint)
    }

}
