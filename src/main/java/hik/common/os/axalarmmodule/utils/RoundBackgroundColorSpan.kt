package hik.common.os.axalarmmodule.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws the spanned characters in [textColor] on a rounded rectangle of [bgColor] that spans the
 * line's height (AppointmentOnlineActivity marks each digit of a time so). The horizontal padding
 * and the corner radius follow the paint's text size.
 */
class RoundBackgroundColorSpan(private val bgColor: Int, private val textColor: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (text == null) {
            return 0
        }
        return (paint.measureText(text, start, end) + 2 * padding(paint)).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        if (text == null) {
            return
        }
        val originalColor = paint.color
        val padding = padding(paint)
        val width = paint.measureText(text, start, end) + 2 * padding
        val radius = paint.textSize / 4
        paint.color = bgColor
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius, radius, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        paint.color = originalColor
    }

    private fun padding(paint: Paint): Float = paint.textSize / 5
}
