/*
 * Provides an editable screenshot button that handles both single-window and binocular play. Each
 * refresh sets buttonId to the live or playback id, depending on playMode. When no resource is
 * present, the button stays visible only in modes 256 and 4096, and it is disabled there. In
 * binocular play, a click clears the component's captureFiles and captures on every control.
 * Otherwise it captures on the current control only and logs a preview event for mode 256 or a
 * playback event for any other mode. Enablement depends on playStatus 2 or 4, not on isPlaying.
 */
package hik.common.os.videoplayer.view.tools.capture

import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.isBinocularPlay
import hik.common.os.videoplayer.utils.isLiveView
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.capture.OSVPCaptureComp
import hik.common.os.videoplayer.view.capture.OSVPCaptureControl
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPCaptureEditableButton(
    private val component: BaseViewComp
) : CustomEditableButton(component) {

    override var isVisible: Boolean = true

    override var buttonActivated: Boolean = false

    override var imageRes: Int = R.drawable.osvp_ic_opt_screenshot

    override val addShortcutButtonEventId: Int = 0

    override val clickKey: Int
        get() = 0

    override val landscapeClickKey: Int
        get() = 0

    override val isVisibleInMoreButtonBar: Boolean
        get() {
            // In modes 4097, 4099 and 4103, the button appears in the more-button bar only in
            // landscape. Other modes use the base rule.
            return when (playMode) {
                4097,
                4099,
                4103 -> {
                    isLandscape()
                }
                else -> {
                    super.isVisibleInMoreButtonBar
                }
            }
        }

    override var buttonId: String = "main_live_capture"

    override var buttonEnable: Boolean = false

    override var buttonNameRes: Int = R.string.kOSCVGCapture

    override fun onButtonOperationClick() {
        if (playMode?.isBinocularPlay() == true) {
            component.curPlayResource?.checkRuntimePermission(
                4
            ) {
                super.onButtonOperationClick()
                (component as OSVPCaptureComp).captureFiles.clear()
                component.getAllCompControl<BaseCompControl>().forEach {
                    (it as OSVPCaptureControl).capture()
                }
            }
        } else {
            component.curPlayResource?.checkRuntimePermission(
                4
            ) {
                super.onButtonOperationClick()
                (component.curCompControl as OSVPCaptureControl?)?.capture()
                // A null playMode also takes the playback branch, so only mode 256 is logged as a
                // preview click.
                if (playMode == null || playMode != 256) {
                    VideoAnalytics.playbackFunctionClick("playback_capture_click")
                    VideoAnalytics.playbackCaptureClickLog(component.curPlayResource)
                } else {
                    VideoAnalytics.previewVerticalFunctionClick("preview_capture_click")
                    VideoAnalytics.previewCaptureClickLog(component.curPlayResource)
                }
            }
        }
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // This id is reassigned on every refresh, and a null playMode yields the playback id.
        buttonId = if (playMode?.isLiveView() == true) {
            "main_live_capture"
        } else {
            "main_playback_capture"
        }
        if (playResource == null) {
            // Modes 256 and 4096 keep a disabled button on screen without a resource. Every other
            // mode hides it.
            when (playMode) {
                256,
                4096 -> {
                    isVisible = true
                    buttonEnable = false
                }
                else -> {
                    isVisible = false
                }
            }
            return
        }
        if (!playResource.getAbility(10) ||
            !playResource.getPermission(4)
        ) {
            isVisible = false
        } else {
            if (playMode?.isBinocularPlay() == true) {
                // One control at playStatus 2 or 4 is enough to enable the button. An empty
                // control list leaves it disabled.
                buttonEnable = component.getAllCompControl<BaseCompControl>().any { compControl ->
                    (compControl as OSVPCaptureControl).playStatus == 2 ||
                            compControl.playStatus == 4
                }
                isVisible = true
            } else {
                isVisible = true
                // A missing current control leaves both comparisons false, so the button is
                // disabled.
                val curCompControl = component.curCompControl as OSVPCaptureControl?
                buttonEnable = (curCompControl?.playStatus == 2) ||
                        (curCompControl?.playStatus == 4)
            }
        }
    }
}
