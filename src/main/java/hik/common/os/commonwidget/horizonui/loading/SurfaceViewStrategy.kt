/*
 * Draws the loading animation on a SurfaceView that it adds as a child of CWLoadingView, using a
 * background thread that repaints roughly every 16 ms instead of the host's onDraw. start and stop
 * record the wanted state in isExpectedAnimating and then try to start or stop the thread. The
 * thread can start only once the surface is valid, so SurfaceCallback tries again when the surface
 * is created or changed. The volatile mode, color and surface size are written on the UI thread
 * and read by the render thread each frame. A size change stops the thread and rebuilds the
 * SurfaceView in a posted task, restarting it if animation was wanted.
 */
package hik.common.os.commonwidget.horizonui.loading

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.RectF
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class SurfaceViewStrategy(private val view: CWLoadingView) : LoadingAnimationStrategy {

    companion object {
        /**
         * The thread sleeps this long after each frame, so the real period is the draw time plus
         * 16 ms.
         */
        private const val FRAME_INTERVAL_MS = 16L
        /**
         * Upper bound on how long stopRenderThread blocks its caller waiting for the thread to
         * exit; after that the thread may still be finishing a frame.
         */
        private const val STOP_JOIN_TIMEOUT_MS = 500L
        private const val CIRCULAR_DURATION_MS = 1067L
        private const val BAR_WAVE_DURATION_MS = 1583L

        /**
         * Design-unit sizes; every drawn dimension is scaled by the actual size divided by these,
         * e.g. a 96 px view gives a circular scale of 0.5.
         */
        private const val REFERENCE_SIZE_CIRCULAR = 192f
        private const val REFERENCE_STROKE_WIDTH = 22f
        private const val REFERENCE_SIZE_BAR_WAVE = 56f

        private const val BAR_COUNT = 4
        /**
         * The first and last numbers bound each bar's pulse in frames; consecutive bars start 15
         * frames apart, which staggers them into a wave.
         */
        private val barKeyframes = listOf(
            Triple(0, 25, 50),
            Triple(15, 40, 65),
            Triple(30, 55, 80),
            Triple(45, 70, 95),
        )
        /**
         * Horizontal bar centers as fractions of the square side.
         */
        private val barCenterRatios = floatArrayOf(0.15178572f, 0.38392857f, 0.6160714f, 0.84821427f)
        private const val barCenterYRatio = 0.5f
    }

    @Volatile
    private var size = 0
    @Volatile
    private var animating = false
    @Volatile
    private var isExpectedAnimating = false
    private var surfaceView: SurfaceView? = null
    private var renderThread: RenderThread? = null
    @Volatile
    private var surfaceWidth = 0
    @Volatile
    private var surfaceHeight = 0

    @Volatile
    private var drawMode: CWLoadingView.LoadingMode = CWLoadingView.LoadingMode.CIRCULAR
    @Volatile
    private var drawColor = Color.WHITE
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectF = RectF()

    /**
     * Stores mode and color and creates the SurfaceView; rendering begins only after start.
     */
    override fun initialize(mode: CWLoadingView.LoadingMode, color: Int) {
        drawMode = mode
        drawColor = color
        paint.color = color
        paint.style = Paint.Style.FILL
        paint.strokeCap = Paint.Cap.ROUND
        ensureSurfaceView()
    }

    override fun onSizeChanged(size: Int) {
        if (this.size == size) {
            return
        }
        val oldSize = this.size
        this.size = size
        if (oldSize != 0) {
            // Stop rendering from the old surface, then remove the view and
            // create a new one for the new dimensions.
            stopRenderThread()
            view.post {
                if (size == this.size) {  // skip if the size changed again meanwhile
                    val isAnimating = isExpectedAnimating
                    surfaceView?.let { view.removeView(it) }
                    surfaceView = null
                    this.isExpectedAnimating = isAnimating
                    ensureSurfaceView()
                    // startRenderThread returns early if the new surface is not valid yet; then
                    // surfaceCreated or surfaceChanged starts it.
                    if (isExpectedAnimating) {
                        startRenderThread()
                    }
                }
            }
        }
    }

    override fun isAnimating(): Boolean {
        return animating
    }

    override fun areAvdsLoaded(): Boolean {
        return super.areAvdsLoaded()
    }

    /**
     * The intent is recorded first, so if the surface is not ready the callback can start the
     * thread later.
     */
    override fun start() {
        isExpectedAnimating = true
        startRenderThread()
    }

    override fun stop() {
        isExpectedAnimating = false
        stopRenderThread()
    }

    /**
     * A restart creates a new thread with a fresh start time, so the new mode begins at phase 0.
     */
    override fun setMode(mode: CWLoadingView.LoadingMode, wasAnimating: Boolean) {
        drawMode = mode
        if (wasAnimating) {
            restartRenderThread()
        }
    }

    /**
     * Takes effect on the next frame because both draw methods read drawColor each time.
     */
    override fun setLoadingColor(color: Int) {
        drawColor = color
    }

    /**
     * A GONE SurfaceView loses its surface; showing it again recreates the surface, and
     * surfaceCreated restarts the thread if animation is still wanted.
     */
    override fun onHostVisibilityChanged(hostVisible: Boolean) {
        val surfView = surfaceView ?: return
        if (!hostVisible) {
            if (surfView.visibility != View.GONE) {
                surfView.visibility = View.GONE
            }
            // A timeout of 0 skips the join, so the UI thread does not wait for the render thread.
            stopRenderThread(0L)
            return
        }
        if (surfView.visibility != View.VISIBLE) {
            surfView.visibility = View.VISIBLE
        }
    }

    override fun onDraw(canvas: Canvas, width: Int, height: Int) {
        // no-op: rendering via RenderThread
    }

    private fun ensureSurfaceView() {
        if (surfaceView == null) {
            val sv = SurfaceView(view.context)
            // With the translucent format and the per-frame clear, transparent pixels show the
            // content beneath this on-top surface.
            sv.setZOrderOnTop(true)
            val holder = sv.holder
            holder.setFormat(PixelFormat.TRANSLUCENT)
            holder.addCallback(SurfaceCallback())
            // Matches the host's current visibility, so a hidden host does not show the surface.
            sv.visibility = if (view.isShown) View.VISIBLE else View.GONE
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            sv.layoutParams = lp
            surfaceView = sv
            view.addView(sv)
        }
    }

    private fun restartRenderThread() {
        stopRenderThread()
        if (isExpectedAnimating) {
            startRenderThread()
        }
    }

    private fun startRenderThread() {
        if (animating) return
        val sv = surfaceView ?: return
        if (!sv.holder.surface.isValid) return
        // Set before the thread starts, so a concurrent call sees it and returns.
        animating = true
        val thread = RenderThread(sv.holder)
        thread.start()
        renderThread = thread
    }

    private fun stopRenderThread(joinTimeoutMs: Long = STOP_JOIN_TIMEOUT_MS) {
        // Cleared before the thread is signalled, so a later start can create a fresh thread.
        animating = false
        val thread = renderThread
        if (thread != null) {
            thread.stopRendering()
            if (joinTimeoutMs > 0L) {
                try {
                    thread.join(joinTimeoutMs)
                } catch (e: InterruptedException) {
                    // Restores the caller's interrupt status after an interrupted wait.
                    Thread.currentThread().interrupt()
                }
            }
        }
        renderThread = null
    }

    private fun drawFrame(canvas: Canvas, width: Int, height: Int, elapsed: Long) {
        // Erases the previous frame; this runs before the size check, so a zero-size surface shows
        // nothing.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // Draws in a square of the smaller side at the top-left, e.g. a 200x100 surface uses
        // 100x100.
        val size = Math.min(width, height)
        if (size <= 0) return

        when (drawMode) {
            CWLoadingView.LoadingMode.CIRCULAR -> drawCircular(canvas, size, elapsed)
            CWLoadingView.LoadingMode.BAR_WAVE -> drawBarWave(canvas, size, elapsed)
        }
    }

    private fun drawCircular(canvas: Canvas, size: Int, elapsed: Long) {
        val elapsedInCycle = (elapsed % CIRCULAR_DURATION_MS).toFloat()
        val progress = elapsedInCycle / CIRCULAR_DURATION_MS

        var baseAngle = progress * 360f

        // Triangle wave 0 to 1 to 0 over the cycle; progress 0.25 and 0.75 both give 0.5.
        val wave = if (progress < 0.5f) progress * 2f else 2f - progress * 2f
        var length = 19.9f * wave

        // Values are percent of a turn times 3.6: at wave 0 the sweep is 0.2 times 3.6, or 0.72
        // degrees; at wave 1 startDeg is 5, beforeDeg is 40 and the sweep is 144 degrees.
        var startDeg = 24.9f - length
        var afterAngle = startDeg * 3.6f

        var beforeAngle = baseAngle + afterAngle

        var beforeDeg = 25.1f + length - startDeg
        var stopAngle = beforeDeg * 3.6f

        // At size 192 the stroke is 16.72 and the arc radius is (145.92 - 16.72) / 2 = 64.6.
        var s = size.toFloat() / REFERENCE_SIZE_CIRCULAR
        var w = 16.72f * s
        var margin = (145.92f * s - w) / 2f
        var offset = size / 2f

        paint.color = drawColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = w
        paint.alpha = Color.alpha(drawColor)

        val left = offset - margin
        val top = offset - margin
        val right = offset + margin
        val bottom = offset + margin
        rectF.set(left, top, right, bottom)

        canvas.drawArc(rectF, beforeAngle, stopAngle, false, paint)
        // The second arc is offset by 180 degrees, giving two opposite arcs that rotate one turn
        // per cycle.
        canvas.drawArc(
            rectF,
            beforeAngle + 180f,
            stopAngle,
            false,
            paint
        )

        // Puts the shared paint back to FILL for the other drawing paths.
        paint.style = Paint.Style.FILL
    }

    private fun drawBarWave(canvas: Canvas, size: Int, elapsed: Long) {
        val scale = size.toFloat() / REFERENCE_SIZE_BAR_WAVE
        val barWidth = 6f * scale
        val barHeight = 18f * scale
        val cornerRadius = 1f * scale

        paint.color = drawColor
        paint.style = Paint.Style.FILL

        // keyframes are spread over BAR_WAVE_DURATION_MS in 95 steps
        val frameMs = 16.663158f

        for (i in 0 until BAR_COUNT) {
            val (startFrame, peakFrame, endFrame) = barKeyframes[i]
            // Bar 0 gives startMs 0 and durationMs 833; bar 3 gives startMs 749, ending at 1582,
            // inside the 1583 ms cycle.
            val startMs = (startFrame * frameMs).toLong()
            val durationMs = ((endFrame - startFrame) * frameMs).toLong()

            val cycleElapsed = elapsed % BAR_WAVE_DURATION_MS
            // Outside its window a bar uses progress 0, which means multiplier 1 and alpha 51.
            val elapsedInCycle = if (cycleElapsed < startMs || cycleElapsed >= startMs + durationMs) {
                0L
            } else {
                cycleElapsed - startMs
            }
            val progress = elapsedInCycle.toFloat() / durationMs

            // Rises from 1 to a 1.6 peak at progress 0.5; at scale 1 a 6x18 bar grows to 9.6x28.8.
            val heightMultiplier = if (progress < 0.5f) {
                1f + 0.6f * (progress * 2f)
            } else {
                val y = 2f - progress * 2f
                1f + 0.6f * y
            }

            val alpha = if (progress < 0.5f) {
                51 + 204 * (progress * 2f)
            } else {
                val y = 2f - progress * 2f
                51 + 204 * y
            }

            val cx = size * barCenterRatios[i]
            val cy = size * barCenterYRatio
            val halfWidth = barWidth * heightMultiplier / 2f
            val halfHeight = barHeight * heightMultiplier / 2f

            rectF.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight)

            // Scales the 51..255 pulse by the color's own alpha.
            paint.alpha = ((alpha * Color.alpha(drawColor)) / 255).toInt()
            val scaledRadius = cornerRadius * heightMultiplier
            canvas.drawRoundRect(rectF, scaledRadius, scaledRadius, paint)
        }
    }

    inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            if (isExpectedAnimating) {
                startRenderThread()
            }
        }

        override fun surfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
            // Stored before starting the thread, so the first frame has the size.
            surfaceWidth = width
            surfaceHeight = height
            holder.setFormat(PixelFormat.TRANSLUCENT)
            surfaceView?.setBackgroundColor(Color.TRANSPARENT)
            if (isExpectedAnimating && !animating) {
                startRenderThread()
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            stopRenderThread()
        }
    }

    /**
     * Each instance runs once with its own start time; restarting animation always creates a new
     * thread.
     */
    inner class RenderThread(private val holder: SurfaceHolder) :
        Thread("CWLoadingView-RenderThread") {

        @Volatile
        private var running = false
        private var startTime: Long = 0

        fun stopRendering() {
            running = false
            // The interrupt wakes the sleep, so the loop ends without waiting out the frame
            // interval.
            interrupt()
        }

        override fun run() {
            running = true
            startTime = System.currentTimeMillis()

            while (running) {
                val elapsed = System.currentTimeMillis() - startTime
                val width = surfaceWidth
                val height = surfaceHeight
                var canvas: Canvas? = null

                try {
                    // Errors from locking or drawing are swallowed so the loop keeps going; a
                    // canvas is posted only if it was locked.
                    canvas = lockCanvas()
                    if (canvas != null) {
                        drawFrame(canvas, width, height, elapsed)
                    }
                } catch (_: Throwable) {
                    // ignored
                } finally {
                    if (canvas != null) {
                        try {
                            holder.unlockCanvasAndPost(canvas)
                        } catch (_: Throwable) {
                            // ignored
                        }
                    }
                }

                try {
                    sleep(FRAME_INTERVAL_MS)
                } catch (e: InterruptedException) {
                    // This is how stopRendering's interrupt ends the loop.
                    running = false
                }
            }
        }

        /**
         * Tries a software lock first, then a hardware canvas; null means the frame is skipped.
         */
        private fun lockCanvas(): Canvas? {
            try {
                return holder.lockCanvas()
            } catch (_: Throwable) {
            }
            try {
                return holder.lockHardwareCanvas()
            } catch (_: Throwable) {
            }
            return null
        }
    }
}
