package hik.common.os.deviceaccess.core

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A countdown of [millisInFuture] that calls [onTick] every [countDownInterval] with the time
 * left, then [onFinish]. Callbacks run on the main thread whichever thread builds or starts it, so
 * use cases may start it from a worker. [start] restarts a running countdown; after [cancel] no
 * further callback arrives.
 */
abstract class HikCountDownTimer(
    private val millisInFuture: Long,
    private val countDownInterval: Long,
) {
    private val handler = Handler(Looper.getMainLooper())

    private var stopTimeInFuture = 0L

    @Volatile
    private var cancelled = false

    private val tick = object : Runnable {
        override fun run() {
            synchronized(this@HikCountDownTimer) {
                if (cancelled) return
                val millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime()
                if (millisLeft <= 0) {
                    onFinish()
                    return
                }
                val tickStart = SystemClock.elapsedRealtime()
                onTick(millisLeft)
                // The next tick keeps to the interval, less the time onTick took, and never
                // overshoots the end.
                val elapsed = SystemClock.elapsedRealtime() - tickStart
                var delay = if (millisLeft < countDownInterval) {
                    (millisLeft - elapsed).coerceAtLeast(0L)
                } else {
                    countDownInterval - elapsed
                }
                while (delay < 0) delay += countDownInterval
                handler.postDelayed(this, delay)
            }
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    @Synchronized
    fun start(): HikCountDownTimer {
        cancelled = false
        handler.removeCallbacks(tick)
        if (millisInFuture <= 0) {
            handler.post { if (!cancelled) onFinish() }
            return this
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture
        handler.post(tick)
        return this
    }

    @Synchronized
    fun cancel() {
        cancelled = true
        handler.removeCallbacks(tick)
    }
}
