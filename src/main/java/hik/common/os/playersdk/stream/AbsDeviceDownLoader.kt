/*
 * Base class for device downloaders that report to a DownloadListener using simulated progress.
 * onStart sizes a DownloadTimerAnalog from the requested time span, and the timer's percent
 * callback is turned into progress or success. sendError, sendProgress and sendSuccess deliver
 * each event on the main thread, posting through GlobalHolder.MAIN_HANDLER when they are called
 * from another thread. stop() sets mIsStopByUser before it cancels the timer and disposes the
 * download subscription, so later success and failure events are dropped, including ones already
 * posted.
 */
package hik.common.os.playersdk.stream

import android.os.SystemClock
import ezpm.builder.Helpers
import io.reactivex.disposables.Disposable
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IDeviceDownloader
import hik.common.os.playersdk.callback.DownloadListener
import hik.common.os.playersdk.internal.util.GlobalHolder
import java.util.Calendar

abstract class AbsDeviceDownLoader(val listener: DownloadListener) :
    IDeviceDownloader {
    var mIsStopByUser = false
    var mDownloadDisposable: Disposable? = null
    var mDownloadTimerAnalog = DownloadTimerAnalog()
    /**
     * Elapsed-realtime stamp taken by the last onStart call, so it is unaffected by wall-clock
     * changes.
     */
    var mStartTime: Long = 0
    var mRecordDuration: Long = 0

    init {
        mDownloadTimerAnalog.onLoadingCallback = object : DownloadTimerAnalog.OnLoadingCallback {
            override fun onStateChanged(
                state: Int,
                percent: Int,
                scheduleInfo: DownloadTimerAnalog.ScheduleInfo
            ) {
            }

            override fun onPercent(
                state: Int,
                percent: Int,
                scheduleInfo: DownloadTimerAnalog.ScheduleInfo
            ) {
                // 进度达到 95% 时暂停模拟计时，等待真实完成
                if (percent >= 95 && mDownloadTimerAnalog.state == 1) {
                    mDownloadTimerAnalog.pause()
                }
                // The state is read after the possible pause above, and state 4 emits success
                // instead of progress. The filePath!! throws if the timer holds no path.
                if (mDownloadTimerAnalog.state == 4) {
                    sendSuccess(mDownloadTimerAnalog.filePath!!)
                } else {
                    sendProgress(percent, mDownloadTimerAnalog.filePath!!)
                }
            }
        }
    }

    fun onFinish() {
        mDownloadTimerAnalog.finish()
    }

    fun onStart(
        filePath: DownloadPath,
        startTime: Calendar,
        endTime: Calendar,
        frameInterval: Int? = null
    ) {
        mStartTime = SystemClock.elapsedRealtime()
        // 时间间隔，多少秒抽一帧
        val interval = frameInterval ?: 1
        // A 10-minute span is 600,000 ms, or 600 seconds. With frameInterval 5 this gives a
        // duration of 120, and a null interval counts as 1.
        val duration = ((endTime.timeInMillis - startTime.timeInMillis) / 1000 / interval).toInt()
        mDownloadTimerAnalog.start(filePath, duration)
    }

    fun sendError(
        error: ErrorEntity,
        filePath: DownloadPath
    ) {
        mDownloadTimerAnalog.cancel()
        // The timer is cancelled in every case; only delivery to the listener is skipped after a
        // user stop.
        if (mIsStopByUser) return
        if (Helpers.isMainThread(Thread.currentThread())) {
            listener.onFail(this, error, filePath)
        } else {
            GlobalHolder.MAIN_HANDLER.post {
                // This is checked again inside the post because stop() may run between posting and
                // execution on the main thread.
                if (mIsStopByUser) return@post
                listener.onFail(this, error, filePath)
            }
        }
    }

    fun sendProgress(
        progress: Int,
        filePath: DownloadPath
    ) {
        if (mIsStopByUser) return
        if (Helpers.isMainThread(Thread.currentThread())) {
            if (mDownloadTimerAnalog.isCanceled) return
            listener.onProgress(this, progress, filePath)
        } else {
            GlobalHolder.MAIN_HANDLER.post {
                // Inside the post only the timer's cancel flag is checked again, not
                // mIsStopByUser.
                if (mDownloadTimerAnalog.isCanceled) return@post
                listener.onProgress(this, progress, filePath)
            }
        }
    }

    fun sendSuccess(filePath: DownloadPath) {
        if (mIsStopByUser) return
        if (Helpers.isMainThread(Thread.currentThread())) {
            listener.onSuccess(this, filePath)
        } else {
            GlobalHolder.MAIN_HANDLER.post {
                if (mIsStopByUser) return@post
                listener.onSuccess(this, filePath)
            }
        }
    }

    override fun stop() {
        // The flag is set before stopInternal() runs, so the send methods drop events from the
        // moment cancellation begins.
        mIsStopByUser = true
        stopInternal()
    }

    /**
     * Open so that subclasses can add their own teardown. stop() reaches it only after the
     * user-stop flag is set.
     */
    open fun stopInternal() {
        mDownloadTimerAnalog.cancel()
        // Only a live subscription is disposed; a null or already disposed one is left alone.
        if (mDownloadDisposable != null && !mDownloadDisposable!!.isDisposed) {
            mDownloadDisposable!!.dispose()
        }
    }

}
