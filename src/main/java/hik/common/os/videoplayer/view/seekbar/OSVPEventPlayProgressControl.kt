/*
 * Polls the player's OSD time every 300 ms on a background Timer thread, starting from the moment
 * the controller is constructed. It keeps a copy of the latest non-null value in lastPlayedTime
 * until onDetach stops the polling.
 */
package hik.common.os.videoplayer.view.seekbar

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * 事件回放进度条控制器
 */
class OSVPEventPlayProgressControl(playControl: OSVPBasePlayControl) : BaseCompControl(playControl) {

    /**
     * 保存上一次获取的播放时间
     */
    var lastPlayedTime: Calendar? = null
        set(value) {
            // Null assignments are ignored, so a failed read keeps the previous time instead of
            // clearing it.
            if (value != null) {
                field = value
            }
        }

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    init {
        startGettingPlayTime()
    }

    /**
     * Polling is stopped before the base detach runs, so no timer tick fires after the controller
     * is detached.
     */
    override fun onDetach() {
        stopGettingPlayTime()
        super.onDetach()
    }

    fun startGettingPlayTime() {
        // Any earlier timer is cancelled first, so calling this twice leaves only one polling task
        // running.
        stopGettingPlayTime()
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                getOSDTime()?.let {
                    // The value is cloned so that later changes to the Calendar returned by
                    // getOSDTime do not alter the stored time.
                    lastPlayedTime = it.clone() as Calendar
                }
            }
        }
        // The first run is immediate because the delay is 0, then it repeats every 300 ms on the
        // Timer's own thread rather than the main thread.
        timer?.schedule(timerTask, 0L, 300L)
    }

    fun stopGettingPlayTime() {
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
    }

}
