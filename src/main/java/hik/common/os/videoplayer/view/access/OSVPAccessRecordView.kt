/*
 * Shows a record-time counter over a play window at the root position and keeps the counter in
 * step with the elapsed seconds of the attached record control.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context
import android.view.View
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.DisplayPosition
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.record.OSVPRecordTimeRefreshable
import hik.common.os.videoplayer.widget.TimeCounterView

internal class OSVPAccessRecordView(context: Context) :
    WindowAttView(context), OSVPRecordTimeRefreshable {

    private var timerView: TimeCounterView? = null

    init {
        setContentView(R.layout.osvp_access_record_play_view)
        timerView = findViewById(R.id.play_window_time_counter)
    }

    override var position: DisplayPosition = DisplayPosition.ROOT

    override fun onDisplay() {
        super.onDisplay()
        // Every tick of the counter is written back to the control, so showing the view again
        // continues from that stored value.
        timerView?.setTimeUpdateCallback {
            (compControl as? OSVPRecordControl)?.recordTimeSecond = it
        }
        // The counter starts from the control's stored seconds, or from 0 when no record control
        // is attached.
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
     * Restarts the counter from a time the caller supplies.
     */
    override fun refreshRecordTime(recordTimeSecond: Int) {
        timerView?.resetTime(recordTimeSecond)
    }
}
