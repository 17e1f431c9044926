/*
 * Draws a square-fitted circle centred inside the padding, sized by the smaller padded side.
 * Setting progress clamps the value and invalidates the view, so each change repaints it.
 */
package hik.common.os.videoplayer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import ezpm.density.DensityUtils

/**
 * Ring-shaped download progress, drawn over a record item while it downloads: a faint full ring
 * and, from the top clockwise, an arc for progress out of 100 (the percentage the download
 * callbacks report). Values outside 0..100 are clamped.
 */
class RoundProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Shared by both paints and the inset, so the stroke stays inside the square.
     */
    private val strokeWidth = DensityUtils.dpToPx(2f).toFloat()

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@RoundProgressBar.strokeWidth
        color = Color.argb(0x4D, 0xFF, 0xFF, 0xFF)
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@RoundProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }

    private val arcRect = RectF()

    var progress: Int = 0
        set(value) {
            // For example, 150 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0, MAX)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the stroke width, so the stroke's outer edge meets the square instead of being
        // clipped.
        val inset = strokeWidth / 2
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        // Too small to fit a ring, so nothing is drawn.
        if (size <= strokeWidth) {
            return
        }
        // Centres the square; for example, width 120 with no padding and size 80 gives left 20.
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        arcRect.set(left + inset, top + inset, left + size - inset, top + size - inset)
        canvas.drawOval(arcRect, trackPaint)
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 360 * 25 / 100 =
        // 90 degrees.
        canvas.drawArc(arcRect, -90f, 360f * progress / MAX, false, progressPaint)
    }

    private companion object {
        const val MAX = 100
    }
}
