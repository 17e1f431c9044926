/*
 * Draws a horizontal connection line centred vertically, doubled for optical fibre and single for
 * network cable. An optional drawable is centred over the line, and a filled dot sits at the right
 * end. Setting drawable, lineMode or color triggers a redraw, and color also updates the shared
 * paint.
 */
package hik.pm.business.switches.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import ezpm.density.DensityUtils as DensityUtil

import hik.pm.business.switches.R

class LinePointer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()
    var drawable: Drawable? = null
        set(value) {
            field = value
            invalidate()
        }

    // 光纤 or 网线
    var lineMode: LineMode = LineMode.NetworkCable
        set(value) {
            field = value
            invalidate()
        }

    var color: Int = ContextCompat.getColor(context, R.color.business_sw_line_normal)
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }


    /**
     * Also used as the offset for fibre mode, where the two lines sit one stroke width above and
     * below the centre.
     */
    private val strokeWidth = DensityUtil.dpToPx(context, 1f).toFloat()


    init {
        paint.strokeWidth = strokeWidth
        paint.isAntiAlias = true
        // Property initializers do not run the color setter, so the initial value is copied into
        // the paint here.
        paint.color = color
    }


    override fun onDraw(canvas: Canvas) {
        val centerY = measuredHeight / 2f
        // The style is reset on every pass because the previous pass left the paint on
        // FILL_AND_STROKE for the dot.
        paint.style = Paint.Style.STROKE
        if (lineMode == LineMode.OpticalFiber) {
            canvas.drawLine(0f, centerY - strokeWidth, measuredWidth - strokeWidth, centerY - strokeWidth, paint)
            canvas.drawLine(0f, centerY + strokeWidth, measuredWidth - strokeWidth, centerY + strokeWidth, paint)
        } else {
            canvas.drawLine(0f, centerY, measuredWidth - strokeWidth, centerY, paint)
        }

        drawable?.apply {
            // The drawable is centred at its intrinsic size; for example, a 24x24 icon in a 100x40
            // view gets bounds 38, 8, 62, 32.
            val left = (measuredWidth - intrinsicWidth) / 2
            val top = (measuredHeight - intrinsicHeight) / 2
            val right = (measuredWidth + intrinsicWidth) / 2
            val bottom = (measuredHeight + intrinsicHeight) / 2
            setBounds(left, top, right, bottom)
            draw(canvas)
        }

        paint.style = Paint.Style.FILL_AND_STROKE
        // The dot's radius is two stroke widths, centred three stroke widths from the right edge,
        // so its fill reaches measuredWidth - strokeWidth, where the lines stop.
        canvas.drawCircle(measuredWidth - 3 * strokeWidth, centerY, strokeWidth * 2f, paint)
    }

    /**
     * Goes through the color setter, so the paint and the redraw follow.
     */
    fun setColorResource(resId: Int) {
        color = ContextCompat.getColor(context, resId)
    }

    enum class LineMode {
        NetworkCable, OpticalFiber
    }
}
