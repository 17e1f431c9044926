/*
 * Shows a walkie-talkie call counter at the top of a play window and keeps its elapsed time in the
 * OSVPWalkieControl, so the count carries on when the view is shown again. onDisplay starts
 * observing the play window's selection LiveData and restarts the counter from the stored
 * intercomTime. onHide hides the counter and removes that observer; observeForever has no
 * lifecycle owner, so this pairing is what stops the callbacks.
 */
package hik.common.os.videoplayer.view.window.walkie

import android.content.Context
import androidx.lifecycle.Observer
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.DisplayPosition
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.widget.TimeCounterView
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPWalkieStateView(context: Context) : WindowAttView(context) {

    override var position: DisplayPosition = DisplayPosition.TOP

    private var channelNameTv: TimeCounterView? = null

    /**
     * The selection value itself is not read; each change only re-checks whether the window is in
     * single-window split mode.
     */
    private val windowSelectedObserver = Observer<Boolean> { selected ->
        channelNameTv?.let {
            it.hideOrShowText(compControl?.component?.windowMode == WindowSplitMode.ONE)
        }
    }

    init {
        setContentView(R.layout.osvp_walkie_status_layout)
        this.channelNameTv = findViewById(R.id.walkie_play_window_time_counter)
    }

    override fun onDisplay() {
        super.onDisplay()

        compControl?.playControl?.playWindow?.isSelectWindow()?.observeForever(windowSelectedObserver)

        channelNameTv?.let {
            it.visibility = VISIBLE
            // Each tick is written back to the control, so a later onDisplay resumes from this
            // time.
            it.setTimeUpdateCallback { time ->
                (compControl as? OSVPWalkieControl)?.intercomTime = time
            }
            // Starts from the stored time, or 0 when compControl is not an OSVPWalkieControl.
            it.setVisibility(VISIBLE, (compControl as? OSVPWalkieControl)?.intercomTime ?: 0)
        }
    }

    override fun onHide() {
        super.onHide()

        channelNameTv?.visibility = GONE
        compControl?.playControl?.playWindow?.isSelectWindow()?.removeObserver(windowSelectedObserver)
    }

}
