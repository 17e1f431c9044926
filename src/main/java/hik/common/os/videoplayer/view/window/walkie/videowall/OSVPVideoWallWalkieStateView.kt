/*
 * Shows the same walkie-talkie call counter for a video-wall window, without following window
 * selection. onDisplay restarts the counter from the control's intercomTime and writes each tick
 * back to it; onHide only hides the counter.
 */
package hik.common.os.videoplayer.view.window.walkie.videowall

import android.content.Context
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.DisplayPosition
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.widget.TimeCounterView

class OSVPVideoWallWalkieStateView(context: Context) : WindowAttView(context) {

    override var position: DisplayPosition = DisplayPosition.TOP

    private var channelNameTv: TimeCounterView? = null

    init {
        setContentView(R.layout.osvp_walkie_status_layout)
        this.channelNameTv = findViewById(R.id.walkie_play_window_time_counter)
    }

    override fun onDisplay() {
        super.onDisplay()

        channelNameTv?.let {
            it.visibility = VISIBLE
            it.setTimeUpdateCallback { time ->
                (compControl as? OSVPWalkieControl)?.intercomTime = time
            }
            // Falls back to 0 when compControl is not an OSVPWalkieControl.
            it.setVisibility(VISIBLE, (compControl as? OSVPWalkieControl)?.intercomTime ?: 0)
        }
    }

    override fun onHide() {
        super.onHide()

        channelNameTv?.visibility = GONE
    }

}
