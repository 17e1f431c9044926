/*
 * Draws one horizontal stroke across the full width at the vertical centre, using the same colour
 * resource as DoubleLineView, with the paint set up once in init.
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

class SingLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint()

    init {

        paint.strokeWidth = DensityUtil.dpToPx(context, 1f).toFloat()
        paint.style = Paint.Style.STROKE
        paint.color = ContextCompat.getColor(context, R.color.business_sw_line_normal)
    }

    override fun onDraw(canvas: Canvas) {
        // The integer division runs first, so a height of 21 puts the line at y = 10, not 10.5.
        val centerY = (measuredHeight / 2).toFloat()
        // 绘制中间横线
        canvas.drawLine(0f, centerY, measuredWidth.toFloat(), centerY, paint)
    }
}
