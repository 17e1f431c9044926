/*
 * Shows a prompt with a ten-second countdown and a button that resumes playback. onDisplay stamps
 * the start time and posts an immediate message. The handler then refreshes the text and reposts
 * itself every second while the view is visible, and onHide cancels it. Tapping the button calls
 * the control's continuePlay, which asks the component to hide this play view and restarts the
 * limit timer.
 */
package hik.common.os.videoplayer.view.window.limit

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.utils.getFormatString
import hik.common.os.videoplayer.view.base.WindowAttView
import java.lang.ref.WeakReference

/**
 * 私有流播放限制视图
 */
open class OSVPPlayTimeLimitView(context: Context) : WindowAttView(context) {

    companion object {

        private const val MSG_COUNT_DOWN = 1

        private const val COUNT_DOWN_TIME = 10000L
    }

    /**
     * 提醒文案
     */
    private val promptTv: TextView

    /**
     * 继续播放
     */
    private val continueBtn: TextView

    /**
     * The handler keeps only a weak reference, so the view can be collected while a tick is still
     * queued.
     */
    private val handler = InnerHandler(this)

    /**
     * 计时开始时间
     */
    private var startCountDownTime: Long = 0L

    init {
        setContentView(R.layout.osvp_play_time_limit_view)
        promptTv = findViewById(R.id.prompt_tv)
        continueBtn = findViewById(R.id.continue_btn)
        continueBtn.setOnClickListener { control?.continuePlay() }
    }

    private fun limitCountDown() {
        // Remaining time is measured from the display stamp rather than by counting ticks, so late
        // messages do not make it drift. Once it reaches 0, the text stays at its last value.
        val countDownTime = COUNT_DOWN_TIME - (SystemClock.elapsedRealtime() - startCountDownTime)
        if (countDownTime > 0) {
            val text: String
            val playTime = playResource?.getPlayLimitTime() ?: 300000L
            // Rounds to the nearest whole second, with ties going to the even number: 6600 ms left
            // shows 7, and 4500 ms shows 4.
            val time = Math.rint((countDownTime / 1000.0f).toDouble()).toFloat().toInt()
            if (playTime < 0) {
                text = context.getFormatString(R.string.kOSCVGLeftPlayTime, time)
            } else {
                text = context.getFormatString(R.string.kOSCVGLeftPlayTime, time)
            }
            promptTv.text = text
        }
    }

    val control: OSVPPlayTimeLimitControl?
        get() = compControl as OSVPPlayTimeLimitControl?

    override fun onDisplay() {
        super.onDisplay()
        startCountDownTime = SystemClock.elapsedRealtime()
        handler.sendEmptyMessage(MSG_COUNT_DOWN)
    }

    override fun onHide() {
        super.onHide()
        handler.removeMessages(MSG_COUNT_DOWN)
    }

    class InnerHandler(playView: OSVPPlayTimeLimitView) : Handler(Looper.getMainLooper()) {

        private var reference: WeakReference<OSVPPlayTimeLimitView>

        init {
            reference = WeakReference(playView)
        }

        override fun handleMessage(msg: Message) {
            val view = reference.get()
            if (view != null) {
                when (msg.what) {
                    MSG_COUNT_DOWN -> {
                        view.limitCountDown()
                        // Reposting only while visible ends the loop once the view is no longer
                        // visible, even if onHide is not called.
                        if (view.visibility == View.VISIBLE) {
                            sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000)
                        }
                    }
                }
            }
        }
    }
}
