/*
 * Video-wall recording timer placed at the ROOT position. It follows the same show, tick
 * write-back and reset flow as the play-window record view, but it does not watch window
 * selection.
 */
package hik.common.os.videoplayer.view.window.record.videowall

import android.content.Context
import android.view.View

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.DisplayPosition
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.record.OSVPRecordTimeRefreshable
import hik.common.os.videoplayer.widget.TimeCounterView

/**
 *  电视墙录像窗口
 */
class OSVPVideoWallRecordView(context: Context) : WindowAttView(context),
    OSVPRecordTimeRefreshable {
    private var timerView: TimeCounterView? = null

    override var position: DisplayPosition = DisplayPosition.ROOT

    init {
        setContentView(R.layout.osvp_video_wall_record_play_view)
        timerView = findViewById(R.id.play_window_time_counter)
    }

    override fun onDisplay() {
        super.onDisplay()
        timerView?.setTimeUpdateCallback { onTimeUpdate(it) }
        // Starts counting from the control's stored seconds, or from 0 when compControl is not an
        // OSVPRecordControl.
        timerView?.setVisibility(
            View.VISIBLE,
            (compControl as? OSVPRecordControl)?.recordTimeSecond ?: 0
        )
    }

    override fun onHide() {
        super.onHide()
        timerView?.setVisibility(View.GONE)
    }

    /**
     * Storing each tick on the control lets the timer resume from that count the next time the
     * view is displayed.
     */
    private fun onTimeUpdate(second: Int) {
        (compControl as? OSVPRecordControl)?.recordTimeSecond = second
    }

    override fun refreshRecordTime(recordTimeSecond: Int) {
        timerView?.resetTime(recordTimeSecond)
    }
}
