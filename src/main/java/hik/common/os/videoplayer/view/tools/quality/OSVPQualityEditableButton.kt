/*
 * A toolbar button for switching the video stream quality of the current player window.
 * onRefreshButton sets its id, visibility, enabled state and icon from the play mode, the
 * resource's supported stream mask, the window count and the current stream type. A click goes
 * through onButtonOperationClick to changeQualityOption, which either switches directly between
 * two supported streams or opens the quality page. The button assigns itself to callbackOnCurrent
 * so that, through QualityControlCallback, onSetQualitySuccess can refresh it and notify the bar.
 */
package hik.common.os.videoplayer.view.tools.quality

import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.isLiveView
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.quality.BaseQualityControl
import hik.common.os.videoplayer.view.quality.QualityControlCallback
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPQualityEditableButton(private val component: BaseFragmentComp) :
    CustomEditableButton(component), QualityControlCallback {

    override val addShortcutButtonEventId: Int = 0

    override var buttonActivated: Boolean = false

    override var isVisible: Boolean = false

    override var buttonId: String = "main_live_quality"

    override var imageRes: Int = R.drawable.osvp_ic_opt_quality_hd

    override var buttonEnable: Boolean = true

    override var buttonNameRes: Int = R.string.hcc_switch_stream_name

    init {
        // Assigned in init, so the callback is in place before any refresh or click reaches this
        // button.
        callbackOnCurrent = this
    }

    override val clickKey: Int get() {
        return 0
    }

    override val landscapeClickKey: Int get() {
        return 0
    }

    /**
     * Listed in the more-button bar only in landscape, and never in the shortcut bar.
     */
    override val isVisibleInMoreButtonBar: Boolean get() {
        return isLandscape()
    }

    override val isVisibleInShortcutButtonBar: Boolean get() {
        return false
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // The icon first follows the window's stream type, for example 2 gives the sd icon; type 1
        // and any unknown or null value fall back to the hd icon.
        fun refreshHDButton(playResource: IOSVPPlayResource) {
            val compControl = component.curCompControl
            val streamType = compControl?.playControl?.windowState?.streamType
            imageRes = when (streamType) {
                4 -> R.drawable.osvp_ic_opt_quality_basic
                2 -> R.drawable.osvp_ic_opt_quality_sd
                8 -> R.drawable.ic_opt_quality_ultra_hd
                16 -> R.drawable.ic_opt_quality_super_hd
                else -> R.drawable.osvp_ic_opt_quality_hd
            }
            // Mode 257 and local resources keep the stream-type icon; the level-based override
            // applies only while no quality change is in progress and the window count exceeds the
            // main-stream limit, which defaults to 1.
            if (playMode != 257) {
                if (!playResource.isLocal) {
                    val maxMainStreamNum = compControl?.playControl?.maxMainStreamWindowCount ?: 1
                    // With more windows than main streams allowed, the icon follows the current video level
                    if (windowMode.windowCount > maxMainStreamNum
                        && compControl?.playControl?.windowState?.isChangingVideoQuality != true
                    ) {
                        val currentStreamType = compControl?.playControl?.windowState?.streamType
                        if (currentStreamType == 1 || currentStreamType == 8 || currentStreamType == 16) {
                            val videoLevel = playResource.currVideoLevel()
                            // BALANCED and HD levels show the sd icon and FLUENT shows basic; any
                            // other level yields null, so the elvis keeps the stream-type icon.
                            // Example: 4 windows, limit 1, stream 8, level FLUENT gives the basic
                            // icon.
                            val levelImageRes = when (videoLevel) {
                                VideoLevel.BALANCED.evzVideoLevel, VideoLevel.HD.evzVideoLevel -> {
                                    R.drawable.osvp_ic_opt_quality_sd
                                }
                                VideoLevel.FLUENT.evzVideoLevel -> {
                                    R.drawable.osvp_ic_opt_quality_basic
                                }
                                else -> {
                                    null
                                }
                            }
                            imageRes = levelImageRes ?: imageRes
                        }
                    }
                }
            }
        }

        buttonId = if (playMode?.isLiveView() == true) {
            "main_live_quality"
        } else {
            "main_playback_quality"
        }
        // Compares the supported mask with the default type numerically. Example: mask 3 with
        // default 1 gives 2 > 0, enabled; mask 1 with default 1 gives 0, disabled. A null play
        // mode is read as 0x100, and a null resource leaves enable true.
        val enable = if (playResource != null) {
            playResource.getSupportStreamType(playMode ?: 0x100) - playResource.defaultStreamType > 0
        } else {
            true
        }
        val curCompControl = component.curCompControl
        // Modes 256 and 257 are always visible, but enabled only with ability 2, which is also the
        // only case where the icon is refreshed; mode 256 further needs the window count within
        // the main-stream limit, so 4 windows with limit 1 disable it.
        if (playMode == 256 || playMode == 257) {
            isVisible = true
            buttonEnable = if (playResource?.getAbility(2) == true) {
                refreshHDButton(playResource)
                if (playMode == 257) {
                    enable
                } else {
                    windowMode.windowCount <= (curCompControl?.playControl?.maxMainStreamWindowCount
                        ?: 1)
                            && enable
                }
            } else {
                false
            }
        } else if (playMode == 4096) {
            // Mode 4096 hides the button for mode-B resources and returns before buttonEnable is
            // touched; other modes leave both flags unchanged.
            if (playResource?.isModeB() == true) {
                isVisible = false
                return
            }
            buttonEnable =
                enable && curCompControl != null && curCompControl.isPlaying() && curCompControl.playControl?.playType == 7
            isVisible = isLandscape()
        }
    }

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        changeQualityOption()
    }

    override fun onSetQualitySuccess() {
        refreshButtonAndNotifyBar()
    }
    
    private fun changeQualityOption() {
        // A null play mode is treated as 256, which also decides the analytics event below.
        val playMode = component.playMode ?: 256
        val curCompControl = component.curCompControl
        val playResource = curCompControl?.playControl?.playResource
        // Without a resource, or with a local one, the page opens with no direct switch and no
        // analytics event.
        if (playResource == null) {
            component.displayPage()
            return
        }
        val windowStreamType = component.curCompControl?.playControl?.windowState?.streamType
        val streamType = playResource.getSupportStreamType(playMode)
        if (playResource.isLocal) {
            component.displayPage()
            return
        }
        // Each supported stream type is one bit of the mask
        val streamTypeList = mutableListOf<Int>()
        // Bits are collected in the order 8, 1, 2, 4, 16; for example mask 6 yields [2, 4].
        if (streamType and 8 != 0) {
            streamTypeList.add(8)
        }
        if (streamType and 1 != 0) {
            streamTypeList.add(1)
        }
        if (streamType and 2 != 0) {
            streamTypeList.add(2)
        }
        if (streamType and 4 != 0) {
            streamTypeList.add(4)
        }
        if (streamType and 0x10 != 0) {
            streamTypeList.add(16)
        }
        // With exactly two stream types, switch straight to the other one
        if (streamTypeList.size == 2) {
            // Example: list [1, 2] with the window on 1 gives target 2; if the window's type is
            // not in the list, the first entry is chosen.
            val targetStreamType = streamTypeList.find { it != windowStreamType }
            if (targetStreamType != null) {
                (component.curCompControl as? BaseQualityControl)?.let {
                    it.setQualityMode(targetStreamType, playMode, true)
                }
                return
            }
        }
        // Otherwise the page opens and the click is logged as preview for mode 256 and as playback
        // for any other mode.
        component.displayPage()
        if (playMode == 256) {
            VideoAnalytics.previewVerticalFunctionClick("preview_quality_click")
        } else {
            VideoAnalytics.playbackFunctionClick("playback_quality_click")
        }
    }
}
