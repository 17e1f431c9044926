/*
 * A window-level play/pause button for the video wall, driven by the selected window's context
 * rather than the page's shared play state. A click reads the play status of the selected window's
 * play control, starts, stops or resumes playback, and records a per-resource user-paused flag in
 * the video wall adapter. onRefreshButton reads that same flag back, so the icon and activated
 * state follow what the user asked for as well as the play status.
 */
package hik.common.os.videoplayer.view.tools.play.videowall

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallAdapter
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.tools.play.OSVPPlayButtonControl
import hik.common.os.videoplayer.view.videowall.selectedVideoWallContext
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 描述: 作为窗口级按钮，需要走自己的业务数据。
 */
internal class OSVPVideoWallPlayEditableButton(private val component: BaseViewComp) : CustomEditableButton(component) {

    override var buttonId: String = "main_play"

    override var imageRes: Int = R.drawable.osvp_ic_opt_playing

    /**
     * Stays false until onRefreshButton finds an online resource with a play control.
     */
    override var buttonEnable: Boolean = false

    override val clickKey: Int
        get() = 0

    override val landscapeClickKey: Int
        get() = 0

    override var addShortcutButtonEventId: Int = 0

    override var buttonNameRes: Int = 0

    override var isVisible: Boolean = true

    override var buttonActivated: Boolean = false

    override val isVisibleInShortcutButtonBar: Boolean
        get() = true

    override val isVisibleInMoreButtonBar: Boolean
        get() = false

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        val videoWallContext = component.selectedVideoWallContext()
        // With no selected window or play control, the click returns here and the button is not
        // refreshed.
        val window = videoWallContext.window ?: return
        val control = videoWallContext.compControl(ComponentKey.PLAY_BUTTON) as OSVPPlayButtonControl? ?: return
        // This is null when the fragment's adapter is not a video wall adapter; the user-paused
        // flag is then not recorded.
        val videoWallAdapter = component.fragment.windowAdapter as? OSVPVideoWallAdapter
        when (control.playStatus) {
            0, 3, 5 -> {
                // The flag is keyed by the window's resource and read back by isUserPausedResource
                // in onRefreshButton.
                videoWallAdapter?.setUserPausedResource(window.playResource, false)
                window.setVideoWallUserPaused(false)
                control.startPlay()
                window.refreshVideoWallPlayState()
            }
            1, 2 -> {
                videoWallAdapter?.setUserPausedResource(window.playResource, true)
                window.setVideoWallUserPaused(true)
                control.stopPlay()
                window.refreshVideoWallPlayState()
                // Only the stop path refreshes twice: once now, and once more after the window's
                // pending queued work has run.
                window.post(Runnable { window.refreshVideoWallPlayState() })
            }
            4 -> {
                videoWallAdapter?.setUserPausedResource(window.playResource, false)
                window.setVideoWallUserPaused(false)
                // Status 4 uses resumePlay instead of startPlay, but it clears the user-paused
                // flag in the same way.
                control.resumePlay()
                window.refreshVideoWallPlayState()
            }
            else -> Unit
        }
        // Any status that reaches the when, even one not listed, ends by refreshing this button
        // and its bar.
        refreshButtonAndNotifyBar()
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // 优先使用选中窗口的资源
        val context = component.selectedVideoWallContext()
        val control = context.compControl(ComponentKey.PLAY_BUTTON) as OSVPPlayButtonControl?
        val resource = context.resource ?: playResource
        val videoWallAdapter = component.fragment.windowAdapter as? OSVPVideoWallAdapter
        val resourcePaused = videoWallAdapter?.isUserPausedResource(resource) == true
        // The button counts as playing only when status is 2 and the resource is not user-paused.
        // For example, status 2 with the flag set shows the play icon, and the button is not
        // activated.
        val playing = control != null && control.playStatus == 2 && !resourcePaused
        imageRes = if (playing) R.drawable.osvp_ic_opt_playing else R.drawable.osvp_operation_play
        buttonActivated = playing
        //播放按钮在通道掉线或者没用播放模块时禁用
        buttonEnable = resource != null && resource.isOnline && control != null
        isVisible = true
    }
}
