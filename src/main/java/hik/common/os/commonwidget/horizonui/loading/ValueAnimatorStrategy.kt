/*
 * Drives one of two loading animations for CWLoadingView with platform ValueAnimators.
 * initialize() stores the mode and color and builds that mode's animators, which are not started
 * until start(). Each animator's update listener writes into this object's bar or arc state fields
 * and posts an invalidate. onDraw then reads those fields and paints four bars or two opposite
 * arcs, scaled from the smaller side of the view. setMode() cancels the current animators, builds
 * the new mode's set and restarts them if they were running.
 */
package hik.common.os.commonwidget.horizonui.loading

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.animation.LinearInterpolator
import kotlin.math.min

/**
 * ValueAnimatorStrategy - CWLoadingView 的 ValueAnimator 策略实现
 *
 * 使用 Android 原生 ValueAnimator 实现加载动画，无第三方依赖。
 * 支持 BAR_WAVE 和 CIRCULAR 两种模式。
 */
class ValueAnimatorStrategy(
    private val view: CWLoadingView
) : LoadingAnimationStrategy {

    companion object {
        // BAR_WAVE 模式常量
        private const val BAR_WAVE_DURATION_MS = 1583L
        /**
         * Sizes barScales and barAlphas and bounds both loops; barCenterRatios and the timings
         * list hold exactly four entries, so a larger count would index past them.
         */
        private const val BAR_COUNT = 4

        // CIRCULAR 模式常量
        private const val CIRCULAR_DURATION_MS = 1067L

        // Card 尺寸
        // BAR_WAVE: Card=56dp 时矩形高度18dp, CIRCULAR: Card=192dp
        private const val REFERENCE_SIZE_BAR_WAVE = 56f
        /**
         * Each draw divides the card size by the mode's reference size; a 192px card in CIRCULAR
         * mode gives factor 1, and a 112px card in BAR_WAVE gives factor 2, so the bars are 12x36.
         */
        private const val REFERENCE_SIZE_CIRCULAR = 192f

        // BAR_WAVE 模式布局: card=56dp时矩形宽度6dp
        private val barCenterRatios = floatArrayOf(0.15178572f, 0.38392857f, 0.61607143f, 0.84821427f)
        /**
         * Bar centers are fractions of cardSize measured from the view's left and top edges, not
         * from the view's center.
         */
        private const val barCenterYRatio = 0.5f

        // CIRCULAR 模式布局
        private const val REFERENCE_STROKE_WIDTH = 22f
    }

    /**
     * Shared by both modes; drawCircular switches to STROKE and back to FILL, and every draw
     * overwrites alpha before painting.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused for each bar and for the arc oval, and fully reset before each draw call.
     */
    private val rectF = RectF()
    /**
     * Holds only the current mode's animators; setupAnimators cancels and replaces them.
     */
    private val animators = mutableListOf<Animator>()

    /**
     * Guards start() against starting twice; stop() always clears it, so start() works again
     * afterwards.
     */
    private var animating = false
    private var mode = CWLoadingView.LoadingMode.CIRCULAR
    private var color: Int = Color.WHITE

    // BAR_WAVE 动画状态
    private var barScales = FloatArray(BAR_COUNT) { 1.0f }
    /**
     * Base alpha per bar in 0..255, later scaled by the alpha of the configured color.
     */
    private var barAlphas = IntArray(BAR_COUNT) { 51 }  // 0.2 -> 51

    // CIRCULAR 动画状态
    private var circularRotation = 0f
    /**
     * Match the sweep listener at t=0: start 24.9% x 3.6 = 89.64 degrees and sweep (25.1-24.9) x
     * 3.6 = 0.72 degrees.
     */
    private var circularStartAngle = 89.64f  // 24.9 * 3.6
    private var circularSweepAngle = 0.72f

    /**
     * Until this runs, animators is empty, so start() only sets the flag.
     */
    override fun initialize(mode: CWLoadingView.LoadingMode, color: Int) {
        this.mode = mode
        this.color = color

        paint.color = color
        paint.style = Paint.Style.FILL
        paint.strokeCap = Paint.Cap.ROUND

        setupAnimators()
    }

    override fun onSizeChanged(size: Int) {
        // Sizes are taken from onDraw's width/height, no size caching needed
    }

    override fun onDraw(canvas: Canvas, width: Int, height: Int) {
        when (mode) {
            CWLoadingView.LoadingMode.BAR_WAVE -> drawBarWave(canvas, width, height)
            CWLoadingView.LoadingMode.CIRCULAR -> drawCircular(canvas, width, height)
        }
    }

    override fun start() {
        if (animating) return
        animating = true
        animators.forEach { it.start() }
    }

    override fun stop() {
        animating = false
        animators.forEach { it.cancel() }
    }

    override fun isAnimating(): Boolean = animating

    override fun setLoadingColor(color: Int) {
        this.color = color
        paint.color = color
        // Bar alpha is recomputed from the new color's alpha on the next draw.
        view.invalidate()
    }

    override fun setMode(mode: CWLoadingView.LoadingMode, wasAnimating: Boolean) {
        // Must come first: it cancels the old animators and clears animating, otherwise start()
        // would return early on its guard.
        stop()
        this.mode = mode
        setupAnimators()
        if (wasAnimating) start()
        view.invalidate()
    }

    // ==================== BAR_WAVE Mode ====================

    private fun drawBarWave(canvas: Canvas, width: Int, height: Int) {
        val cardSize = min(width, height).toFloat()
        val scaleFactor = cardSize / REFERENCE_SIZE_BAR_WAVE

        // Scale rectangle dimensions based on card size
        val rectWidth = 6f * scaleFactor
        val rectHeight = 18f * scaleFactor
        val rectRadius = 1f * scaleFactor

        for (i in 0 until BAR_COUNT) {
            val centerX = cardSize * barCenterRatios[i]
            val centerY = cardSize * barCenterYRatio

            val scale = barScales[i]
            val scaledWidth = rectWidth * scale
            val scaledHeight = rectHeight * scale

            val left = centerX - scaledWidth / 2
            val top = centerY - scaledHeight / 2
            val right = centerX + scaledWidth / 2
            val bottom = centerY + scaledHeight / 2

            rectF.set(left, top, right, bottom)

            // Apply calculated alpha
            paint.alpha = barAlphas[i] * Color.alpha(this.color) / 255

            // The corner radius scales with the bar, so the rounding stays proportional while the
            // bar grows.
            canvas.drawRoundRect(rectF, rectRadius * scale, rectRadius * scale, paint)
        }
    }

    private fun createBarWaveAnimators(): List<Animator> {
        val animatorList = mutableListOf<Animator>()

        // Frame timing constants (95 frames over BAR_WAVE_DURATION_MS, converted to ms)
        val timings = listOf(
            Triple(0, 25, 50),    // BAR1: inFrame=0, outFrame=25, inFrame2=50
            Triple(15, 40, 65),   // BAR2: inFrame=15, outFrame=40, inFrame2=65
            Triple(30, 55, 80),   // BAR3: inFrame=30, outFrame=55, inFrame2=80
            Triple(45, 70, 95)    // BAR4: inFrame=45, outFrame=70, inFrame2=95
        )

        for (i in 0 until BAR_COUNT) {
            val (inFrame, _, inFrame2) = timings[i]
            // Frames convert to ms with Long integer math: the bar delays are 0, 249, 499 and 749
            // ms (e.g. 15*1583/95 = 249), and every duration is 50*1583/95 = 833 ms; outFrame is
            // not used.
            val startTimeMs = (inFrame * BAR_WAVE_DURATION_MS / 95).toLong()
            val durationMs = ((inFrame2 - inFrame) * BAR_WAVE_DURATION_MS / 95).toLong()

            // Scale animator: 1.0 -> 1.6 -> 1.0
            val scaleAnimator = ValueAnimator.ofFloat(1f, 1.6f, 1f).apply {
                duration = durationMs
                startDelay = startTimeMs
                // ValueAnimator applies startDelay only before the first run, not on repeats, so
                // the staggered delays stay as a fixed phase offset between bars.
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { animation ->
                    barScales[i] = animation.animatedValue as Float
                    view.postInvalidate()
                }
            }

            // Alpha animator: 51 (0.2) -> 255 (1.0) -> 51 (0.2)
            val alphaAnimator = ValueAnimator.ofInt(51, 255, 51).apply {
                duration = durationMs
                startDelay = startTimeMs
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { animation ->
                    barAlphas[i] = animation.animatedValue as Int
                    view.postInvalidate()
                }
            }

            animatorList.add(scaleAnimator)
            // Scale and alpha share duration, delay and the default interpolator, so each bar
            // grows and brightens in step.
            animatorList.add(alphaAnimator)
        }

        return animatorList
    }

    // ==================== CIRCULAR Mode ====================

    private fun drawCircular(canvas: Canvas, width: Int, height: Int) {
        val cardSize = min(width, height).toFloat()
        val scaleFactor = cardSize / REFERENCE_SIZE_CIRCULAR

        // Unlike the bar wave, the ring is centered in the view.
        val centerX = width / 2f
        val centerY = height / 2f
        val strokeWidth = 16.72f * scaleFactor
        // The stroke is centered on the radius, so the ring's outer diameter is 145.92 x
        // scaleFactor; at factor 1 the radius is (145.92-16.72)/2 = 64.6.
        val radius = (145.92f * scaleFactor - strokeWidth) / 2f

        // Draw two arc segments
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        // Restores the color's full alpha, which the bar-wave drawing may have lowered on the
        // shared paint.
        paint.alpha = Color.alpha(this.color)

        // Setup oval bounds
        rectF.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )

        // Arc 1 (start angle already includes rotation)
        canvas.drawArc(
            rectF,
            circularStartAngle,
            circularSweepAngle,
            false,
            paint
        )

        // Arc 2 (180° offset)
        canvas.drawArc(
            rectF,
            circularStartAngle + 180f,
            circularSweepAngle,
            false,
            paint
        )

        // Reset paint style
        paint.style = Paint.Style.FILL
    }

    private fun createCircularAnimators(): List<Animator> {
        val animatorList = mutableListOf<Animator>()

        // Rotation animator: 0 -> 360
        val rotationAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = CIRCULAR_DURATION_MS
            repeatCount = ValueAnimator.INFINITE
            // Linear timing gives a constant spin speed across each 1067 ms cycle.
            interpolator = android.view.animation.LinearInterpolator()
            addUpdateListener { animation ->
                circularRotation = animation.animatedValue as Float
                view.postInvalidate()
            }
        }

        // Sweep animator: triangle wave grows the arc from 24.9%..25.1% to 5%..45% and back
        val sweepAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = CIRCULAR_DURATION_MS
            repeatCount = ValueAnimator.INFINITE
            interpolator = android.view.animation.LinearInterpolator()
            addUpdateListener { animation ->
                val t = animation.animatedValue as Float
                // Triangle wave: 0 -> 1 -> 0
                val intermediate = if (t < 0.5f) t * 2 else 2 - t * 2
                // Positions in percent of the full circle
                val offset = intermediate * 19.9f
                // Example: at t=0.25 the offset is 9.95, so the arc spans 14.95% to 35.05% (72.36
                // degrees); at t=0.5 it spans 5% to 45% (144 degrees).
                val currentStartAngle = 24.9f - offset
                val currentEndAngle = offset + 25.1f

                // Convert percent to degrees (x 3.6) and add the current rotation
                circularStartAngle = currentStartAngle * 3.6f + circularRotation
                // The sweep is symmetric about 25%, so the arc stays centered at 90 degrees plus
                // the rotation while it grows and shrinks.
                circularSweepAngle = (currentEndAngle - currentStartAngle) * 3.6f

                view.postInvalidate()
            }
        }

        animatorList.add(rotationAnimator)
        animatorList.add(sweepAnimator)

        return animatorList
    }

    // ==================== Common Setup ====================

    private fun setupAnimators() {
        // Stop and clear existing animators
        animators.forEach { it.cancel() }
        // Cancelling first keeps the previous mode's listeners from writing state after the
        // switch.
        animators.clear()

        // Create mode-specific animators
        val modeAnimators = when (mode) {
            CWLoadingView.LoadingMode.BAR_WAVE -> createBarWaveAnimators()
            CWLoadingView.LoadingMode.CIRCULAR -> createCircularAnimators()
        }

        animators.addAll(modeAnimators)
        // Don't start here, let start() be called explicitly
    }
}
