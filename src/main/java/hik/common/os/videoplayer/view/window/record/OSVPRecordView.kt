/*
 * Shows a recording timer at the top of a play window and keeps the record control's elapsed
 * seconds in step with it. onDisplay starts the TimeCounterView from
 * OSVPRecordControl.recordTimeSecond, or 0 without one, writes every tick back and starts
 * observing the window's selection LiveData. onHide hides the timer and removes that observer.
 * refreshRecordTime lets outside code reset the count.
 */
package hik.common.os.videoplayer.view.window.record

import android.content.Context
import android.view.View

import androidx.lifecycle.Observer

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.DisplayPosition
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.record.OSVPRecordTimeRefreshable
import hik.common.os.videoplayer.widget.TimeCounterView
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPRecordView(context: Context) : WindowAttView(context), OSVPRecordTimeRefreshable {

    private var timerView: TimeCounterView? = null

    override var position: DisplayPosition = DisplayPosition.TOP

    //窗口是否被选择回调
    private val windowSelectedObserver = Observer<Boolean> { onWindowSelectedChanged(it) }

    init {
        setContentView(R.layout.osvp_record_play_view)
        timerView = findViewById(R.id.play_window_time_counter)
    }

    override fun onDisplay() {
        super.onDisplay()
        val playControl = compControl?.playControl
        val playWindow = playControl?.playWindow
        playWindow?.run { isSelectWindow()?.observeForever(windowSelectedObserver) }
        timerView?.setTimeUpdateCallback { onTimeUpdate(it) }
        timerView?.setVisibility(
            View.VISIBLE,
            (compControl as? OSVPRecordControl)?.recordTimeSecond ?: 0
        )
    }

    override fun onHide() {
        super.onHide()
        timerView?.setVisibility(View.GONE)
        val playControl = compControl?.playControl
        val playWindow = playControl?.playWindow
        playWindow?.run { isSelectWindow()?.removeObserver(windowSelectedObserver) }
    }

    /**
     * Writing each tick back lets a later onDisplay resume from the last count instead of 0.
     */
    private fun onTimeUpdate(second: Int) {
        (compControl as? OSVPRecordControl)?.recordTimeSecond = second
    }

    /**
     * The split mode alone decides the result: the time text is shown for ONE or TWO and hidden
     * for any other mode.
     */
    private fun onWindowSelectedChanged(isSelected: Boolean) {
        val showTimeTip =
            component.windowMode == WindowSplitMode.ONE || component.windowMode == WindowSplitMode.TWO
        timerView?.hideOrShowText(showTimeTip)
    }

    override fun refreshRecordTime(recordTimeSecond: Int) {
        timerView?.resetTime(recordTimeSecond)
    }
}
