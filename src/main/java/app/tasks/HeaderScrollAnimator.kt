/*
 * Drives a frame-by-frame header scroll on a pull-to-refresh view, posting itself again on each
 * animation frame until the computed scroll equals startScroll or running is cleared. It then
 * calls the finish hook on the view held as the listener's target.
 */
package app.tasks

import android.animation.TimeInterpolator
import android.view.animation.Interpolator

import androidx.core.view.ViewCompat

import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase

import app.wifi.ui.ActivityErrorHandler

/**
 * Animates the header scroll of [headerView] over [duration] milliseconds and
 * notifies [listener] once the animation has finished or was stopped.
 */
class HeaderScrollAnimator(
    val headerView: PullToRefreshBase<*>,
    val targetScroll: Int,
    val startScroll: Int,
    val duration: Long,
    val listener: ActivityErrorHandler?,
) : Runnable {
    var running: Boolean = true
    var startTime: Long = -1L
    var currentScroll: Int = -1
    val interpolator: Interpolator? = headerView.scrollInterpolator

    override fun run() {
        if (this.startTime == -1L) {
            this.startTime = System.currentTimeMillis()
        } else {
            // Elapsed time as thousandths of duration, clamped to 0..1000; with duration 400 and
            // 200 ms elapsed, the value is 500.
            val max: Long = Math.max(Math.min((System.currentTimeMillis() - this.startTime) * 1000 / this.duration, 1000L), 0L)
            val timeInterpolator: TimeInterpolator = this.interpolator!!
            // Fraction 0 gives targetScroll and fraction 1 moves to startScroll; with target 0,
            // start -200 and a linear interpolator at 500, the result is -100.
            val i: Int = this.targetScroll - Math.round(
                timeInterpolator.getInterpolation(max / 1000.0f) * (this.targetScroll - this.startScroll)
            )
            this.currentScroll = i
            this.headerView.setHeaderScroll(i)
        }
        // The first run only records the start time and leaves currentScroll at -1, so it posts
        // itself again unless startScroll is -1.
        if (this.running && this.startScroll != this.currentScroll) {
            ViewCompat.postOnAnimation(this.headerView, this)
            return
        }
        val runnable: ActivityErrorHandler? = this.listener
        if (runnable != null) {
            (runnable.target as PullToRefreshBase<*>).onSmoothScrollFinished()
        }
    }
}
