/*
 * A toolbar button for digital zoom. It is visible only in play modes 4096 and 4098. It is enabled
 * when the current control's correctMode is -1 and its playStatus is 2 or 4, except in portrait
 * while vcaSearchMode is on. A click either sends two PTZ commands or steps the zoom scale up one
 * level. In modes 257 and 4098 the scale steps for every window, and otherwise only for the
 * current one. Each click is then logged.
 */
package hik.common.os.videoplayer.view.tools.zoom

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.tools.OperationButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * The click ladder: a scale below 2 becomes 2, [2,4) becomes 4, [4,8) becomes 8, and exactly 8
 * returns to 1. A scale above 8 also falls to the else branch and becomes 2.
 */
const val MAX_SCALE_VALUE = 8f
const val MID_SCALE_VALUE = 4f
const val MIN_SCALE_VALUE = 2f
const val ORIGIN_SCALE_VALUE = 1f

/**
 * 播放界面电子放大工具按钮
 *
 * 这里其实有俩电子放大组件，一个是ptz组件播放的电子放大，一个是sdk自带的电子放大
 */
class OSVPZoomButton(private val mComp: BaseViewComp) :
    OperationButton(mComp) {

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        isVisible = mComp.playMode == 4096 || mComp.playMode == 4098
        val control = mComp.curCompControl as OSVPZoomSdkController?
        buttonEnable =
            control?.run {
                correctMode == -1 && (playStatus == 2 || playStatus == 4)
            } == true
        // In portrait with VCA search mode on, the button is disabled whatever the play status.
        if (!isLandscape() && control?.playbackState?.vcaSearchMode == true) {
            buttonEnable = false
        }
    }

    override var buttonActivated = false

    override var isVisible = false

    /**
     * 按钮id
     */
    override var buttonId = "main_playback_zoom" // 电子放大

    /**
     * 按钮图片
     */
    override var imageRes = R.drawable.osvp_ic_opt_amplify

    /**
     * 按钮是否处于可用状态
     */
    override var buttonEnable = true


    override val clickKey = 0

    override val landscapeClickKey = 0

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        if (mComp.curCompControl is OSVPPtzControl) {
            (mComp.curCompControl as OSVPPtzControl).ptzControl(9, false, true)
            (mComp.curCompControl as OSVPPtzControl).ptzControl(9, true, true)
        } else if (mComp.curCompControl is OSVPZoomController) {
            mComp.curCompControl?.isHardDecode()
            // video wall play modes scale every window, others only the current one
            val zoomControl = when {
                (playMode == 257 || playMode == 4098) -> {
                    (mComp.getAllCompControl<BaseCompControl>() as List<OSVPZoomController>).forEach {
                        // Each window steps from its own current scale, so windows at different
                        // levels stay at different levels. The branch then yields null, so the
                        // single-control block below is skipped.
                        if (it.scale == MAX_SCALE_VALUE) {
                            it.scale(ORIGIN_SCALE_VALUE)
                        } else if (it.scale < MAX_SCALE_VALUE && it.scale >= MID_SCALE_VALUE) {
                            it.scale(MAX_SCALE_VALUE)
                        } else if (it.scale < MID_SCALE_VALUE && it.scale >= MIN_SCALE_VALUE) {
                            it.scale(MID_SCALE_VALUE)
                        } else {
                            it.scale(MIN_SCALE_VALUE)
                        }
                    }
                    null
                }
                else -> mComp.curCompControl as? OSVPZoomController
            }
            // Applies the same ladder to the current window only. For example, a scale of 1
            // becomes 2, and 8 becomes 1.
            zoomControl?.run {
                if (scale == MAX_SCALE_VALUE) {
                    this.scale(ORIGIN_SCALE_VALUE)
                } else if (scale < MAX_SCALE_VALUE && scale >= MID_SCALE_VALUE) {
                    this.scale(MAX_SCALE_VALUE)
                } else if (scale < MID_SCALE_VALUE && scale >= MIN_SCALE_VALUE) {
                    this.scale(MID_SCALE_VALUE)
                } else {
                    this.scale(MIN_SCALE_VALUE)
                }
            }
        }
        // The click is logged whichever branch ran, even when the current control matched neither
        // type.
        VideoAnalytics.playbackZoomClickLog(mComp.curPlayResource)
    }
}
