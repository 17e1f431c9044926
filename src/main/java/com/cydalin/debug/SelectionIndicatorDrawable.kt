/*
 * Draws a round selection marker sized to its bounds: a gray outline when unchecked, or a filled
 * circle with a white stroked tick when checked. The paints are built once and shared, so setAlpha
 * and setColorFilter affect whichever state is drawn. Changing isChecked invalidates the drawable
 * so its host redraws it.
 */
package com.cydalin.debug

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * 选择指示器绘制（支持选中/未选中两种状态）
 * 选中时显示蓝色圆形 + 白色对勾，未选中时显示灰色圆形描边
 */
class SelectionIndicatorDrawable : Drawable() {

    /**
     * The system density, not the host context's, converts the dp stroke widths to pixels.
     */
    private val density = Resources.getSystem().displayMetrics.density

    private val uncheckedStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#D1D5DB")
        strokeWidth = dp(1.5f)
    }

    private val checkedBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#648FFC")
    }

    private val checkmarkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = dp(2.5f)
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    /**
     * Reused across draws and reset before each tick is traced.
     */
    private val checkmarkPath = Path()

    private fun dp(dp: Float): Float = dp * density

    /**
     * 设置选中状态并刷新
     */
    var isChecked: Boolean = false
        set(value) {
            // Only an actual change triggers a redraw.
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    /**
     * 选中状态：蓝色填充圆 + 白色对勾
     */
    private fun drawCheckedState(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        canvas.drawCircle(cx, cy, radius, checkedBgPaint)

        checkmarkPath.reset()
        // The tick points scale with the radius. For radius 10 they are (cx-3.5, cy+0.5), (cx-0.5,
        // cy+3.5) and (cx+4, cy-2.5).
        val checkWidth = radius * 0.35f
        val inset = radius * 0.05f

        // 对勾路径：左点 -> 中点 -> 右上
        checkmarkPath.apply {
            moveTo(cx - checkWidth, cy + inset)
            lineTo(cx - inset, cy + checkWidth)
            lineTo(cx + radius * 0.4f, cy - radius * 0.25f)
        }

        canvas.drawPath(checkmarkPath, checkmarkPaint)
    }

    /**
     * 未选中状态：灰色描边圆形
     */
    private fun drawUncheckedState(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        canvas.drawCircle(cx, cy, radius, uncheckedStrokePaint)
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        // The radius is half the shorter side minus 2 px, so 24x30 bounds give 10. The circle
        // stays centred even in non-square bounds.
        val radius = (minOf(bounds.width(), bounds.height()) / 2f) - 2f

        if (isChecked) {
            drawCheckedState(canvas, cx, cy, radius)
        } else {
            drawUncheckedState(canvas, cx, cy, radius)
        }
    }

    override fun setAlpha(alpha: Int) {
        uncheckedStrokePaint.alpha = alpha
        checkedBgPaint.alpha = alpha
        checkmarkPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        uncheckedStrokePaint.colorFilter = colorFilter
        checkedBgPaint.colorFilter = colorFilter
        checkmarkPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reported as translucent because the unchecked state paints only an outline.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * The intrinsic size is 24 raw pixels, not scaled by density.
     */
    override fun getIntrinsicWidth(): Int = 24

    override fun getIntrinsicHeight(): Int = 24
}
