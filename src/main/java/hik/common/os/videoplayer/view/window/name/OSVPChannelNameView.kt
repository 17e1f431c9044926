/*
 * Shows the current play resource's name in a TextView taken from the inflated layout. The name is
 * set each time the overlay is displayed. Hiding leaves the text and visibility untouched.
 */
package hik.common.os.videoplayer.view.window.name

import android.content.Context
import android.view.View
import android.widget.TextView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.WindowAttView

class OSVPChannelNameView(context: Context) : WindowAttView(context) {
    private var channelNameTv: TextView? = null

    override fun onDisplay() {
        super.onDisplay()
        // 仅读取播放窗口，结果未使用
        compControl?.playControl?.playWindow
        // A null resource or name leaves the text empty, but the view is still made visible.
        channelNameTv?.text = playResource?.name
        channelNameTv?.visibility = View.VISIBLE
    }

    override fun onHide() {
        super.onHide()
        // 仅读取播放窗口，结果未使用
        compControl?.playControl?.playWindow
    }

    /**
     * If the layout has no channel_name view, channelNameTv stays null and the safe calls in
     * onDisplay do nothing.
     */
    init {
        setContentView(R.layout.osvp_channel_name_view)
        channelNameTv = findViewById(R.id.channel_name)
    }
}
