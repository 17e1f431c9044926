/*
 * Shows a call-duration counter over a video window while a walkie-talkie call is in progress.
 * onDisplay subscribes to the window's selected-state LiveData, connects the counter's tick
 * callback and restarts the counter from the time stored on the control. onHide removes the
 * subscription and hides the counter. Visibility is recomputed on display, on selection change and
 * on time reset, always from the control's walkie state.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.DisplayPosition
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.widget.TimeCounterView

/**
 * 门禁视频窗口的对讲状态浮窗层
 */
class OSVPAccessWalkieStateView(context: Context) : WindowAttView(context) {

    private var timeCounterView: TimeCounterView? = null

    override var position: DisplayPosition = DisplayPosition.TOP

    private var observedSelectedLiveData: LiveData<Boolean>? = null

    private var selected: Boolean = false

    init {
        setContentView(R.layout.osvp_walkie_status_layout)
        timeCounterView = findViewById<TimeCounterView>(R.id.walkie_play_window_time_counter)
    }

    override fun onHide() {
        super.onHide()
        // observeForever has no lifecycle owner, so the observer must be removed by hand or it
        // keeps this view referenced after hiding.
        observedSelectedLiveData?.removeObserver(selectedObserver)
        observedSelectedLiveData = null
        timeCounterView?.visibility = View.GONE
    }

    override fun onDisplay() {
        super.onDisplay()
        observeSelectedWindow()

        timeCounterView?.setTimeUpdateCallback { intercomTime -> onIntercomTimeUpdated(intercomTime) }
        // Resumes counting from the control's stored intercomTime, or 0 when the control is not an
        // OSVPWalkieControl.
        timeCounterView?.setVisibility(View.VISIBLE, (compControl as? OSVPWalkieControl)?.intercomTime ?: 0)
        refreshVisibility()
    }


    private fun observeSelectedWindow() {
        val liveData = playWindow?.isSelectWindow() ?: compControl?.playControl?.playWindow?.isSelectWindow()
        // Re-subscribes only when the source LiveData changed, so the same observer is never
        // registered twice on one source.
        if (observedSelectedLiveData != liveData) {
            observedSelectedLiveData?.removeObserver(selectedObserver)
            observedSelectedLiveData = liveData
            liveData?.observeForever(selectedObserver)
            selected = liveData?.value == true
        } else {
            selected = liveData?.value == true
        }
    }


    private val selectedObserver = Observer<Boolean> {
        onSelectedChanged(it)
    }


    private fun onSelectedChanged(state: Boolean) {
        selected = state
        refreshVisibility()
    }



    /**
     * 设置门禁对讲时长
     */
    internal fun refreshIntercomTime(intercomTime: Int) {
        timeCounterView?.resetTime(intercomTime)
        refreshVisibility()
    }

    private fun refreshVisibility() {
        // Any other value, or a null state anywhere in the chain, hides the counter.
        if ((compControl as? OSVPWalkieControl)?.windowState?.liveViewState?.walkieState == 2) { //门禁对讲中展示出来
            timeCounterView?.visibility = View.VISIBLE
        } else {
            timeCounterView?.visibility = View.GONE
        }
    }

    /**
     * Writes each tick back to the control, so the next onDisplay resumes from the last counted
     * value.
     */
    private fun onIntercomTimeUpdated(intercomTime: Int) {
        (compControl as? OSVPWalkieControl)?.intercomTime = intercomTime
    }

}
