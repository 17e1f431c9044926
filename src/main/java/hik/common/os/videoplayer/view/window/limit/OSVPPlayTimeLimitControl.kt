/*
 * Times out playback of resources that have a positive play limit. continuePlay records a start
 * time and posts a delayed main-looper message, and on delivery the handler calls onPlayLimit to
 * show the limit view. Stopping playback, detaching or continuing again cancels the pending
 * message. onInherit lets a replacement control resume the old control's running timer rather than
 * restart it.
 */
package hik.common.os.videoplayer.view.window.limit

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import java.lang.ref.WeakReference

/**
 * 私有流播放限制控制
 */
open class OSVPPlayTimeLimitControl(playControl: IOSVPPlayControl) : BaseCompControl(playControl) {

    companion object {
        private const val MSG_PRIVATE_STREAM_LIMIT = 1
        const val TAG = "OSVPPlayTimeLimitControl"
    }

    /**
     * The handler holds this control only weakly, so a pending delayed message does not keep a
     * detached control alive.
     */
    private val handler = InnerHandler(this)

    private val playLimitTime = playControl.playResource.getPlayLimitTime()

    /**
     * A value of 0 means no limit period is running; onInherit only carries over a nonzero value.
     */
    private var startTime = 0L

    private var waitTime = 0L

    /**
     * 继续播放
     */
    fun continuePlay() {
        component?.hidePlayView(playControl.playResource)
        // Clearing any pending message first keeps repeated continue taps from stacking several
        // timers.
        handler.removeMessages(MSG_PRIVATE_STREAM_LIMIT)
        if (playLimitTime > 0 && playControl.playType == 0) {
            LogUtils.d(TAG, "continuePlay private stream play limit ${playLimitTime}ms.")
            startTime = SystemClock.elapsedRealtime()
            handler.sendEmptyMessageDelayed(MSG_PRIVATE_STREAM_LIMIT, playLimitTime)
        }
    }

    override fun onDetach() {
        super.onDetach()
        handler.removeMessages(MSG_PRIVATE_STREAM_LIMIT)
    }

    override fun onInherit(src: BaseCompControl) {
        super.onInherit(src)
        (src as OSVPPlayTimeLimitControl).let {
            if (it.startTime > 0) {
                startTime = it.startTime
                // Only the remaining time is scheduled. With a 300000 ms limit and 120000 ms
                // already spent, the message fires after 180000 ms. If the limit has already
                // passed, the delay is clamped to 0 and the message goes out at once.
                waitTime = SystemClock.elapsedRealtime() - it.startTime
                handler.sendEmptyMessageDelayed(MSG_PRIVATE_STREAM_LIMIT, (playLimitTime - waitTime).coerceAtLeast(0L))
            }
        }
    }

    override fun onLoad() {
        super.onLoad()
        internalCallback = object : IOSVPPlayCallback {
            override fun onPlayStop() {
                // Resetting to 0 stops a later onInherit from resuming a timer for stopped
                // playback.
                startTime = 0
                handler.removeMessages(MSG_PRIVATE_STREAM_LIMIT)
                component?.hidePlayView(playControl.playResource)
            }
        }
    }

    /**
     * 播放达时间限制
     */
    open fun onPlayLimit() {
        if (component?.isDisplayPlayView(playControl.playResource) == true) return
        component?.displayPlayView(playControl.playResource)
    }


    class InnerHandler(control: OSVPPlayTimeLimitControl) : Handler(Looper.getMainLooper()) {

        private var reference: WeakReference<OSVPPlayTimeLimitControl>

        private val TAG = "${OSVPPlayTimeLimitControl.TAG}\$/InnerHandler"

        init {
            reference = WeakReference(control)
        }

        override fun handleMessage(msg: Message) {
            val control = reference.get()
            LogUtils.d(TAG, "InnerHandler handleMessage play limit ${control?.playLimitTime}ms.")
            if (control != null) {
                when (msg.what) {
                    MSG_PRIVATE_STREAM_LIMIT -> {
                        when {
                            // The play type is checked again on delivery, since it may have
                            // changed after posting; only type 0 shows the limit view.
                            control.playControl.playType != 0 -> {
                                LogUtils.d(TAG, "InnerHandler handleMessage play invalid play type limit ${control.playLimitTime}ms.")
                            }
                            else -> control.onPlayLimit()
                        }
                    }
                }
            }
        }
    }
}
