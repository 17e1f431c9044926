/*
 * Draws a circular progress ring: a full background circle and, over it, an arc proportional to
 * progress/max, both stroked with the same width. Colours, ring width, progress and max come from
 * XML attributes, and the arc starts at the top and runs clockwise.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.util4.CommonUtils3
import com.hikvision.hikconnect.axiom2.R

class RingProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private val backgroundPaint = Paint()
    private val progressPaint = Paint()
    private val arcRect = RectF()
    /**
     * Stroke width shared by both paints; defaults to 10dp, converted by CommonUtils3.dpToPx, when
     * the attribute is absent.
     */
    private val ringWidth: Float
    private var progress: Int = 0
    private var max: Int = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingProgress)
        val backgroundColor = typedArray.getColor(
            R.styleable.RingProgress_backgroundColor,
            context.resources.getColor(R.color.common_line)
        )
        val progressColor = typedArray.getColor(
            R.styleable.RingProgress_progressColor,
            context.resources.getColor(R.color.c1)
        )
        ringWidth = typedArray.getDimension(
            R.styleable.RingProgress_ringWidth,
            CommonUtils3.dpToPx(context, 10f).toFloat()
        )

        backgroundPaint.color = backgroundColor
        backgroundPaint.isAntiAlias = true
        backgroundPaint.strokeWidth = ringWidth
        backgroundPaint.style = Paint.Style.STROKE

        progressPaint.color = progressColor
        progressPaint.strokeWidth = ringWidth
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE

        progress = typedArray.getInt(R.styleable.RingProgress_progress, 0)
        // Defaults to 100 when the attribute is absent, so a plain progress value reads directly
        // as a percentage.
        max = typedArray.getInt(R.styleable.RingProgress_max, 100)

        // Recycling is only safe after every attribute has been read above.
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the width is used as both the x and the y centre, so the ring fits a square view.
        val center = width / 2.0f
        // The stroke is centred on the radius, so pulling it in by half the ring width keeps the
        // outer edge inside the view: width 200 and ringWidth 20 give centre 100, radius 90, and
        // an outer edge at 100.
        val radius = center - ringWidth / 2
        canvas.drawCircle(center, center, radius, backgroundPaint)
        val left = center - radius
        val top = center - radius
        val right = center + radius
        val bottom = center + radius
        arcRect.left = left
        arcRect.top = top
        arcRect.bottom = bottom
        arcRect.right = right
        // Starting at -90 degrees puts the arc's start at 12 o'clock; progress 25 of max 100
        // sweeps 90 degrees, to 3 o'clock.
        canvas.drawArc(arcRect, -90f, progress * 1.0f / max * 360, false, progressPaint)
    }

    /**
     * Only stores the value; the ring is redrawn on the next invalidate, for example from
     * setProgress.
     */
    fun setMax(max: Int) {
        this.max = max
    }

    /**
     * Sets the progress, capped at the current maximum, and redraws.
     */
    fun setProgress(progress: Int) {
        // The cap uses the current max, so setMax should be called before setProgress.
        this.progress = if (progress > max) max else progress
        invalidate()
    }

}
