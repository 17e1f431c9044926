package hik.common.os.videoplayer.dailyreport

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import ezpm.animation.ShimmerAnimator

/**
 * Skeleton placeholder of the daily report event detail: its children (grey blocks) are drawn with
 * a light band sweeping across them from left to right while the detail loads. The sweep runs
 * while the view is attached and laid out, until stopShimmerAnimation. ShimmerAnimator (mode 1)
 * forwards each animation frame to updateShimmer.
 */
class ShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    private var stopped = false

    private var maskOffsetX = 0

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setWillNotDraw(false)
    }

    fun startShimmerAnimation() {
        stopped = false
        if (animator != null || width == 0) {
            // Without a size it starts from onSizeChanged.
            return
        }
        val bandWidth = width / 2
        maskPaint.shader = LinearGradient(
            0f, 0f, bandWidth.toFloat(), 0f,
            intArrayOf(Color.TRANSPARENT, Color.argb(0x66, 0xFF, 0xFF, 0xFF), Color.TRANSPARENT),
            null, Shader.TileMode.CLAMP
        )
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = SWEEP_DURATION
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener(ShimmerAnimator(this@ShimmerView, -bandWidth, 0, 1))
            start()
        }
    }

    fun stopShimmerAnimation() {
        stopped = true
        animator?.cancel()
        animator = null
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!stopped) {
            startShimmerAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The band is as wide as half the view, so a new size needs a new animation.
        animator?.cancel()
        animator = null
        if (!stopped && isAttachedToWindow) {
            startShimmerAnimation()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (animator == null) {
            return
        }
        val save = canvas.save()
        canvas.translate(maskOffsetX.toFloat(), 0f)
        canvas.drawRect(0f, 0f, width / 2f, height.toFloat(), maskPaint)
        canvas.restoreToCount(save)
    }

    companion object {
        private const val SWEEP_DURATION = 1500L

        /**
         * Moves the band for one frame: from startX (left of the view) across the whole width.
         */
        @JvmStatic
        fun updateShimmer(view: ShimmerView, startX: Int, startY: Int, animator: ValueAnimator) {
            view.maskOffsetX = startX + ((view.width - startX) * animator.animatedFraction).toInt()
            view.invalidate()
        }
    }
}
