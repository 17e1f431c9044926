/*
 * Title-bar playback button for the video wall. Its display order comes from the video-wall
 * sequence map, or 1000 when its id has no entry. It starts disabled, and each refresh enables it
 * only when the owning fragment has at least one play source. On click it gathers the playback
 * resources and selected index from its component and passes them to the component's
 * onPlaybackClick.
 */
package hik.common.os.videoplayer.view.tools.titleplayback.videowall

import android.view.View

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.tools.OSVPButtonSequence
import hik.common.os.videoplayer.view.tools.TitleButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

internal class OSVPVideoWallPlaybackTitleButton(private val component: OSVPVideoWallPlaybackComp) :
    TitleButton(component) {

    /**
     * 按钮 id
     */
    override var buttonId: String = "video_wall_top_action"

    /**
     * 按钮图标
     */
    override var imageRes: Int = R.drawable.ic_common_playback

    /**
     * 按钮点击激活
     */
    override var buttonActivated: Boolean = false

    /**
     * 按钮是否可用
     */
    override var buttonEnable: Boolean = false

    /**
     * 是否可见
     */
    override var isVisible: Boolean = true

    /**
     * 按钮显示顺序
     */
    override var buttonSequenceId =
        OSVPButtonSequence.titleButtonVideoWallSequenceMap[buttonId] ?: 1000

    /**
     * 横屏按钮点击事件
     */
    override val landscapeClickKey: Int get() {
        return 0
    }

    /**
     * 竖屏按钮点击事件
     */
    override val clickKey: Int get() {
        return 0
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // Visibility and activation are reset on every refresh; playResource and windowMode are
        // not used.
        isVisible = true
        buttonActivated = false
        // Example: no play sources leave the button disabled, and one or more enable it.
        buttonEnable = component.fragment.allPlaySource.isNotEmpty()
    }

    override fun onButtonOperationClick(view: View?) {
        // Base click handling runs before the playback callback.
        super.onButtonOperationClick(view)
        component.run {
            val playbackResources = getPlaybackResources()
            // The index is computed against the same list that is passed on, so the two stay
            // aligned; it is 0 when nothing matches.
            val playbackSelectedIndex = getPlaybackSelectedIndex(playbackResources)
            onPlaybackClick(playbackResources, playbackSelectedIndex)
        }
    }
}
