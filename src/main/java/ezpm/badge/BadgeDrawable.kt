/*
 * Draws a badge in one of two modes fixed at construction: border mode draws a wrapped drawable
 * centered inside the bounds and shrunk to fit them, while background mode draws one asterisk with
 * a text paint whose color and sizes come from resources. Every override switches on the mode, so
 * the content field must hold the type that matches it.
 */
package ezpm.badge

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.TextPaint

import androidx.core.content.res.ResourcesCompat

import hik.business.os.convergence.R

import kotlin.math.max
import kotlin.math.min

/**
 * content is a Drawable in border mode and a TextPaint in background mode, and every cast below
 * relies on that pairing.
 */
class BadgeDrawable private constructor(
    private val mode: Int,
    private val size: Int,
    private val content: Any,
) : Drawable() {

    companion object {
        const val MODE_BORDER = 0
        const val MODE_BACKGROUND = 1
    }

    constructor(size: Int, drawable: Drawable) : this(MODE_BORDER, size, drawable)

    constructor(resources: Resources) : this(
        MODE_BACKGROUND,
        resources.getDimension(R.dimen.dp_10).toInt(),
        TextPaint(Paint.ANTI_ALIAS_FLAG),
    ) {
        (content as TextPaint).color = ResourcesCompat.getColor(resources, R.color.required_start_color, null)
        (content as TextPaint).textAlign = Paint.Align.CENTER
        (content as TextPaint).textSize = resources.getDimension(R.dimen.osvp_textsize_14sp)
        // Background mode sets a square of size pixels as its bounds, so it can draw before any
        // layout assigns bounds.
        setBounds(0, 0, size, size)
    }

    override fun setAlpha(alpha: Int) = when (mode) {
        MODE_BORDER -> (content as Drawable).setAlpha(alpha)
        else -> (content as TextPaint).run {
            setAlpha(alpha)
            invalidateSelf()
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) = when (mode) {
        MODE_BORDER -> (content as Drawable).setColorFilter(colorFilter)
        else -> (content as TextPaint).run {
            setColorFilter(colorFilter)
            invalidateSelf()
        }
    }

    override fun getOpacity() = when (mode) {
        MODE_BORDER -> (content as Drawable).opacity
        else -> PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicHeight() = when (mode) {
        MODE_BACKGROUND -> size
        else -> super.getIntrinsicHeight()
    }

    override fun getIntrinsicWidth() = when (mode) {
        MODE_BACKGROUND -> size
        else -> super.getIntrinsicWidth()
    }

    override fun draw(canvas: Canvas) = when (mode) {
        MODE_BORDER -> {
            canvas.drawColor(size)
            val width = bounds.width()
            val height = bounds.height()
            val content = content as Drawable
            // With width 100 and intrinsic width 40, left is 30 plus bounds.left. With intrinsic
            // width 140, the offset clamps to 0 and the right edge clamps to the width, so the
            // child fills the bounds.
            val left = max((width - content.intrinsicWidth) / 2, 0) + bounds.left
            val top = max((height - content.intrinsicHeight) / 2, 0) + bounds.top
            content.setBounds(
                left,
                top,
                min(content.intrinsicWidth, width) + left,
                min(content.intrinsicHeight, height) + top
            )
            content.draw(canvas)
        }

        else -> {
            val content = content as TextPaint
            val paintOffset = content.fontMetrics.run { (bottom - top) / 2 - bottom }
            // The offset is half the text height minus the descent. The baseline sits at 1.5 times
            // centerY in integer math: a centerY of 10 gives 15 plus the offset, which puts the
            // asterisk below the middle.
            val baseLine = bounds.centerY() * 3 / 2 + paintOffset
            canvas.drawText("*", bounds.centerX().toFloat(), baseLine, content)
        }
    }
}
