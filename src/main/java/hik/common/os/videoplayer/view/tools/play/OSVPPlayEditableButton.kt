/*
 * Play/pause button that picks its action from the play mode and the current control's state. In
 * binocular play it acts on all windows: refresh records in isClick2Stop whether every control is
 * playing, and the next click pauses/stops or resumes/starts them all from that flag. So refresh
 * must run before a click for the flag to be current. In other modes only the current control is
 * affected.
 */
package hik.common.os.videoplayer.view.tools.play

import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.isBinocularPlay
import hik.common.os.videoplayer.utils.isPlayback
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 播放暂停按钮
 */
class OSVPPlayEditableButton(private val component: BaseViewComp) : CustomEditableButton(component) {

    override val addShortcutButtonEventId: Int = 0

    override val landscapeClickKey: Int
        get() {
            playMode
            return 0
        }

    override var buttonId: String = "main_play"

    override var imageRes: Int = R.drawable.osvp_ic_opt_play_off

    override var buttonEnable: Boolean = true

    override var isVisible: Boolean = true

    /**
     * 为 true 时，点击后停止或暂停全部窗口
     */
    private var isClick2Stop = false

    override val clickKey: Int
        get() {
            playMode
            return 0
        }

    override var buttonActivated = false

    override var buttonNameRes: Int = 0

    override val isVisibleInMoreButtonBar: Boolean get() {
        return isLandscape()
    }

    override val isVisibleInShortcutButtonBar: Boolean get() {
        return false
    }

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        val curCompControl = component.curCompControl
        val playMode = playMode


        // Binocular mode is checked first, so all windows are handled together even when the
        // current control is playing.
        if (playMode != null && playMode.isBinocularPlay()) {
            startOrAtopAll()
        } else if (curCompControl?.isPlay() == true) {
            // In modes other than 256, a playing control is paused and any other control is
            // stopped. In mode 256 it is always stopped.
            if (playMode != 256) {
                if (curCompControl.isPlaying()) {
                    curCompControl.pausePlay()
                } else {
                    curCompControl.stopPlay()
                }
                VideoAnalytics.playbackFunctionClick("playback_pause_click")
            } else {
                curCompControl.stopPlay()
                VideoAnalytics.previewVerticalFunctionClick("preview_pause_click")
            }
        } else if (!(curCompControl?.isResuming() == true)) {
            if (curCompControl != null && curCompControl.playStatus == 4) {
                curCompControl.resumePlay()
                VideoAnalytics.playbackFunctionClick("playback_play_click")
            } else {
                curCompControl?.startPlay()
                if (playMode == 256) {
                    VideoAnalytics.previewVerticalFunctionClick("preview_play_click")
                }
            }
        }
        // Refreshing after the action keeps the icon, the enabled state and isClick2Stop in step
        // with the new play state.
        refreshButtonAndNotifyBar()
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        val curCompControl = component.curCompControl
        val playMode = playMode

        if (playMode != null && playMode.isBinocularPlay()) {
            val allCompCurControls = ArrayList<IOSVPPlayControl>()
            val allComControls = ArrayList<IOSVPPlayControl>()

            component.getAllCompControl<BaseCompControl>().forEach {
                if (it.isPlay()) {
                    allCompCurControls.add(it.playControl)
                }
                allComControls.add(it.playControl)
            }
            when {
                isDisabledInPlayback() -> {
                    imageRes = R.drawable.osvp_ic_opt_play_off
                    buttonEnable = false
                }
                // Example: 3 controls with 2 playing gives 2 < 3, so the play-off icon is shown
                // and the next click starts all windows.
                allCompCurControls.size < allComControls.size -> {
                    imageRes = R.drawable.osvp_ic_opt_play_off
                    buttonEnable = true

                    //存在未播放的窗口，点击后全部播放
                    isClick2Stop = false
                }
                else -> {
                    imageRes = R.drawable.osvp_ic_opt_playing
                    buttonEnable = true

                    //全部在播放，点击后全部暂停或停止
                    isClick2Stop = true
                }
            }
        } else {
            when {
                ((curCompControl?.isPlay() == true) || (playResource != null)) && !isDisabledInPlayback() -> {
                    imageRes = if (curCompControl?.isPlay() == true || curCompControl?.isResuming() == true) {
                        R.drawable.osvp_ic_opt_playing
                    } else {
                        R.drawable.osvp_ic_opt_play_off
                    }
                    buttonEnable = true
                }
                else -> {
                    imageRes = R.drawable.osvp_ic_opt_play_off
                    buttonEnable = false
                }
            }
        }



        /**
         * 竖屏下，智能检索模式且窗口播放状态为 0 时禁用按钮
         */
        if (!isLandscape() && curCompControl != null) {
            // This check runs after both branches, so in portrait it overrides any enable set
            // above.
            val state = curCompControl.playbackState
            if (state?.vcaSearchMode == true && curCompControl.windowState.playState == 0) {
                buttonEnable = false
            }
        }
    }

    /**
     * 回放模式下，除特定播放状态外按钮不可操作
     */
    private fun isDisabledInPlayback(): Boolean {
        val curCompControl = component.curCompControl
        val playStatus = curCompControl?.playStatus
        val playMode = playMode

        // Example: in a playback mode, a null playStatus differs from 2, 4 and 0, so it disables
        // the button, just as status 3 would.
        return playMode != null && playMode.isPlayback() && playStatus != 2
            && playStatus != 4 && playStatus != 0
    }

    /**
     * 全部窗口开始或停止播放
     */
    private fun startOrAtopAll() {
        val clickStop = isClick2Stop

        val controls = component.getAllCompControl<BaseCompControl>()

        // With more than one control and a detail-channel resource first, the controls are
        // processed in reverse order.
        val countDown = if (controls.size > 1 && controls[0].playResource.isDetailChannel) {
            controls.reversed()
        } else {
            controls
        }

        countDown.forEach {
            when {
                clickStop -> {
                    // When stopping, mode 257 stops each window and other modes pause it.
                    if (playMode == 257) {
                        it.stopPlay()
                    } else {
                        it.pausePlay()
                    }
                }
                // When starting in any mode other than 257, every control is resumed. In mode 257
                // only controls already playing are resumed and the rest are started.
                playMode != 257 || it.isPlay() -> it.resumePlay()
                else -> it.startPlay()
            }
        }
    }

    /**
     * 判断设备是否在线
     */
    private fun isOnline(playResource: IOSVPPlayResource, playControl: IOSVPPlayControl?): Boolean {
        // Returns false only when the control reports isHcbDevice as false and the resource is
        // offline. A null control counts as online.
        return playControl?.isHcbDevice != false || playResource.isOnline
    }

}
