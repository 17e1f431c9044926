/*
 * Draws three shapes centred in its bounds: a ring stroked with a horizontal gradient, a dashed
 * circle of the same size, and a smaller disc filled with a vertical gradient. The sizes are fixed
 * in dp. The ring's bounds, the shaders and the dash effect are built in a global layout listener
 * once the width and height are known. onDraw then attaches them to the paints and draws the ring
 * only when its bounds exist.
 */
package hik.business.os.convergence.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

public class RingCircleView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = ezpm.util6.SystemUtils.dpToPx(context, 1f).toFloat()
    private val halfStrokeWidth = strokeWidth / 2

    /**
     * These values act as diameters: they are halved wherever they are drawn, so the disc is 90dp
     * across and the ring 100dp.
     */
    private val innerRadius = ezpm.util6.SystemUtils.dpToPx(context, 90f).toFloat()
    private val outerRadius = ezpm.util6.SystemUtils.dpToPx(context, 100f).toFloat()

    private val ringPaint = android.graphics.Paint()

    private val dashPaint = android.graphics.Paint()

    private val circlePaint = android.graphics.Paint()

    /**
     * Stays null until the first layout pass, and the ring is skipped until then.
     */
    private var rect: android.graphics.RectF? = null

    private var ringGradient: android.graphics.LinearGradient? = null

    private var circleGradient: android.graphics.LinearGradient? = null

    private var dashPath: android.graphics.DashPathEffect? = null

    init {
        // This listener runs after every layout pass, not only the first, so the bounds and
        // gradients are rebuilt whenever the size changes.
        viewTreeObserver.addOnGlobalLayoutListener {
            val x = width.toFloat()
            val y = height.toFloat()
            // Square bounds of side outerRadius around the centre; for example, a width of 300px
            // and outerRadius of 200px give left 50 and right 250.
            rect = android.graphics.RectF(
                x / 2 - outerRadius / 2, y / 2 - outerRadius / 2,
                x / 2 + outerRadius / 2, y / 2 + outerRadius / 2
            )
            // The gradient runs across the ring's width: white at both edges and dark grey in the
            // middle, clamped outside that span.
            ringGradient = android.graphics.LinearGradient(
                x / 2 - outerRadius / 2, y / 2, x / 2 + outerRadius / 2,
                y / 2, intArrayOf(
                    android.graphics.Color.WHITE,
                    android.graphics.Color.DKGRAY,
                    android.graphics.Color.WHITE
                ),
                floatArrayOf(
                    0f, 0.5f, 1f
                ),
                android.graphics.Shader.TileMode.CLAMP
            )
            // Runs from the top of the disc to its bottom, white to cyan; with null positions the
            // two colours are spread evenly.
            circleGradient = android.graphics.LinearGradient(
                x / 2, y / 2 - innerRadius / 2, x / 2, y / 2 + innerRadius / 2,
                intArrayOf(
                    android.graphics.Color.WHITE, android.graphics.Color.CYAN
                ),
                null, android.graphics.Shader.TileMode.CLAMP
            )
            // Dashes 5px on and 5px off, starting 2px into the pattern.
            dashPath = android.graphics.DashPathEffect(
                floatArrayOf(
                    5f, 5f
                ), 2f
            )
        }
        // All three paints share this colour, but once a shader is attached the ring and disc take
        // their colours from the gradients instead.
        ringPaint.color = android.graphics.Color.parseColor("#FDD34F")
        ringPaint.isAntiAlias = true
        ringPaint.isDither = true
        ringPaint.style = android.graphics.Paint.Style.STROKE
        ringPaint.strokeWidth = strokeWidth
        dashPaint.color = android.graphics.Color.parseColor("#FDD34F")
        dashPaint.isAntiAlias = true
        dashPaint.isDither = true
        dashPaint.style = android.graphics.Paint.Style.STROKE
        dashPaint.strokeWidth = strokeWidth
        circlePaint.color = android.graphics.Color.parseColor("#FDD34F")
        circlePaint.isAntiAlias = true
        circlePaint.isDither = true
        circlePaint.style = android.graphics.Paint.Style.FILL
        circlePaint.strokeWidth = strokeWidth
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        super.onDraw(canvas)
        // The paints are updated on every draw, so objects rebuilt after a relayout take effect on
        // the next frame.
        ringGradient?.let {
            ringPaint.shader = it
        }
        circleGradient?.let {
            circlePaint.shader = it
        }
        dashPath?.let {
            dashPaint.pathEffect = it
        }
        rect?.let {
            // A full 360-degree sweep with useCenter false strokes a closed ring and draws no
            // wedge to the centre.
            canvas.drawArc(
                it, 0f, 360f, false, ringPaint
            )
        }
        // Like rect, these centres use width and height.
        canvas.drawCircle(width / 2f, height / 2f, innerRadius / 2, circlePaint)
        // The dashed circle uses the ring's radius, so its dashes lie over the gradient ring in
        // the paint's plain colour.
        canvas.drawCircle(width / 2f, height / 2f, outerRadius / 2, dashPaint)
    }
}
