/*
 * Draws the loading indicator by rendering one of two AnimatedVectorDrawables onto the host view's
 * canvas, chosen by the current mode. initialize() loads, mutates, tints and hooks up both
 * drawables on the first call; later calls only retint them. The host passes on size, draw, color,
 * mode and visibility events. start() and stop() drive the drawable for the current mode and
 * record that state in a flag. Frames reach the screen through the callback object, which turns
 * drawable invalidation and scheduling into view invalidation and posted runnables.
 */
package hik.common.os.commonwidget.horizonui.loading

import android.graphics.Canvas
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import hik.common.os.commonwidget.R
import kotlin.math.min

/**
 * 基于 AnimatedVectorDrawable 的加载动画策略。
 *
 * 两套 AVD 在 initialize() 时一次性创建并缓存，
 * setMode() 仅切换引用 + stop/start，不重新加载资源。
 */
internal class AvdAnimationStrategy(private val view: CWLoadingView) : LoadingAnimationStrategy {

    private var mode: CWLoadingView.LoadingMode = CWLoadingView.LoadingMode.CIRCULAR
    /**
     * Guards initialize(): after the first call, resources are not reloaded and only the tint is
     * applied again.
     */
    private var initialized = false

    private var circularAvd: AnimatedVectorDrawable? = null
    private var barWaveAvd: AnimatedVectorDrawable? = null

    private var isAnimating = false

    // Drawables keep only a weak reference to their callback, so it is held here.
    private val drawableCallback = object : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            view.invalidate()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            // `when` is an absolute uptime timestamp, so it becomes a relative delay; a frame due
            // at uptime 1016 when the clock reads 1000 is posted 16 ms later.
            view.postDelayed(what, `when` - SystemClock.uptimeMillis())
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            view.removeCallbacks(what)
        }
    }

    override fun initialize(mode: CWLoadingView.LoadingMode, color: Int) {
        this.mode = mode
        if (initialized) {
            applyTint(circularAvd, color)
            applyTint(barWaveAvd, color)
            return
        }
        initialized = true

        circularAvd = ContextCompat.getDrawable(view.context, R.drawable.os_cw_loading_circular_avd)
                // The safe cast yields null if the resource is not an AnimatedVectorDrawable, and
                // areAvdsLoaded() then reports false.
                as? AnimatedVectorDrawable
        barWaveAvd = ContextCompat.getDrawable(view.context, R.drawable.os_cw_loading_barwave_avd)
                as? AnimatedVectorDrawable

        // Mutating gives each drawable its own state, so tinting it does not change other
        // drawables built from the same resource.
        circularAvd?.mutate()
        barWaveAvd?.mutate()

        // 必须设置 Callback，否则 AVD 无法回调 invalidate，View 不会重绘
        circularAvd?.setCallback(drawableCallback)
        barWaveAvd?.setCallback(drawableCallback)

        applyTint(circularAvd, color)
        applyTint(barWaveAvd, color)
    }

    override fun areAvdsLoaded(): Boolean = circularAvd != null && barWaveAvd != null

    override fun onSizeChanged(size: Int) {
        circularAvd?.setBounds(0, 0, size, size)
        barWaveAvd?.setBounds(0, 0, size, size)
    }

    override fun setLoadingColor(color: Int) {
        applyTint(circularAvd, color)
        applyTint(barWaveAvd, color)
        view.invalidate()
    }

    override fun setMode(mode: CWLoadingView.LoadingMode, wasAnimating: Boolean) {
        // The order matters: stop() acts on the drawable of the old mode, which would keep running
        // if the mode changed first.
        stop()
        this.mode = mode
        if (wasAnimating) start()
        view.invalidate()
    }

    override fun start() {
        if (isAnimating) return
        // When there is no drawable for the mode, the flag stays false, so a later start() can try
        // again.
        val avd = currentAvd() ?: return
        isAnimating = true
        avd.start()
    }

    override fun stop() {
        isAnimating = false
        currentAvd()?.stop()
    }

    override fun isAnimating(): Boolean = isAnimating

    override fun onDraw(canvas: Canvas, width: Int, height: Int) {
        val size = min(width, height)
        currentAvd()?.apply {
            // Bounds are reset on every frame to a square of the shorter side, anchored at the
            // top-left; a 200×120 view draws at 120×120.
            setBounds(0, 0, size, size)
            draw(canvas)
        }
    }

    override fun onHostVisibilityChanged(hostVisible: Boolean) {
        if (!hostVisible) stop()
    }

    private fun currentAvd(): AnimatedVectorDrawable? {
        return when (mode) {
            CWLoadingView.LoadingMode.CIRCULAR -> circularAvd
            CWLoadingView.LoadingMode.BAR_WAVE -> barWaveAvd
        }
    }

    private fun applyTint(avd: Drawable?, @ColorInt color: Int) {
        avd?.let {
            DrawableCompat.setTint(it, color)
            it.invalidateSelf()
        }
    }
}
