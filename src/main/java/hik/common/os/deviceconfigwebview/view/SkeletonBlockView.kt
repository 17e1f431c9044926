package hik.common.os.deviceconfigwebview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View

/**
 * 骨架基本
 */
internal class SkeletonBlockView @JvmOverloads constructor(
    context: Context, blockColor: Int, shimmerColor: Int, cornerRadius: Float = 0F,
) : View(context) {

    private val blockColor: Int

    private val cornerRadius: Float

    private val shimmerColor: Int

    /**
     * Negative values hide the shimmer
     */
    private var progress = -1f

    private var gradient: LinearGradient? = null

    /**
     * Uses the constructor parameter, since the blockColor field is only set in the init block
     * below.
     */
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = blockColor
    }

    private val shimmerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * rectF and matrix are reused by every onDraw call rather than allocated per frame.
     */
    private val rectF = RectF()

    private val matrix = Matrix()

    init {
        this.blockColor = blockColor
        this.shimmerColor = shimmerColor
        this.cornerRadius = cornerRadius
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()

        // Nothing to draw before layout gives the view a size.
        if (width <= 0 || height <= 0) {
            return
        }

        rectF.set(0f, 0f, width, height) // 设置与视图同大小的矩形
        // Draw background
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundPaint)

        // Draw shimmer only if ready
        gradient?.let { grad ->
            if (!(progress < 0)) { // Only draw shimmer if progress is valid

                // Shift the gradient horizontally according to progress
                val gradientShift = -width * (progress * 4f - 1.5f)

                // The gradient peak lands at x = width * (2.5 - 4 * progress). It is off the right
                // edge at 0, off the left edge at 1, and inside the view only for progress 0.375
                // to 0.625.
                matrix.setTranslate(gradientShift, 0f)
                // Apply the shift matrix to the local gradient shader
                grad.setLocalMatrix(matrix)

                // Apply the shader (with local matrix) to the shimmer paint
                shimmerPaint.shader = grad

                // Draw the shimmer covering the whole block area, clipped by rectF
                canvas.drawRoundRect(
                    rectF,
                    cornerRadius,
                    cornerRadius,
                    shimmerPaint
                )
            }
        }

    }


    /**
     * The gradient spans twice the view width, so it is rebuilt on every resize. While it is null,
     * only the block is drawn.
     */
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        // Create the gradient shader only when size changes and is valid
        gradient = if (width > 0 && height > 0) {

            // Single-step gradient: transparent -> shimmerColor -> transparent
            // Let the LocalMatrix handle the movement across the view
            LinearGradient(
                0f,
                0f,
                width * 2f,
                0f, // Gradient line length: twice the view width
                intArrayOf(
                    Color.TRANSPARENT,
                    shimmerColor,
                    Color.TRANSPARENT
                ),
                floatArrayOf(0f, 0.5f, 1f), // Positions
                Shader.TileMode.CLAMP // Clamp ensures colors don't repeat
            )
        } else {
            null // Reset gradient if size is invalid
        }
    }

    fun setShimmerProgress(progress: Float) {
        // Unchanged progress skips the redraw.
        if (this.progress == progress) {
            return
        }
        this.progress = progress
        invalidate()
    }
}
