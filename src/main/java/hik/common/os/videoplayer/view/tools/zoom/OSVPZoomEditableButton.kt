/*
 * Backs the digital-zoom entry in the player's editable button bars. Each refresh recomputes its
 * id, enabled state and visibility from the component's current control and resource. Each click
 * either sends a PTZ command or steps the digital zoom of the current OSVPZoomController, then
 * logs an analytics event chosen by playMode. Which bar may show the button also depends on
 * playMode and orientation.
 */
package hik.common.os.videoplayer.view.tools.zoom

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPZoomEditableButton(private val component: BaseViewComp) : CustomEditableButton(component){
    override var buttonActivated: Boolean = false
    override var buttonEnable: Boolean = false
    override val addShortcutButtonEventId: Int
        get() = 0
    override var buttonId: String = "main_live_zoom"
    override var buttonNameRes: Int = R.string.osvp_digital_zoom_name
    override var imageRes: Int = R.drawable.osvp_ic_opt_amplify
    override val clickKey: Int
        get() = 0
    override val landscapeClickKey: Int
        get() = 0
    override var isVisible: Boolean = true

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // playMode 256 selects the live id and also the preview analytics branch on click; every
        // other mode counts as playback.
        buttonId = if (playMode == 256) "main_live_zoom" else "main_playback_zoom"
        val controller = component.curCompControl as OSVPZoomSdkController?
        buttonEnable = controller != null && controller.correctMode == -1 && (controller.playStatus == 2 || controller.playStatus == 4)
        isVisible = component.curPlayResource != null
    }

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        if (component.curCompControl is OSVPPtzControl) {
            (component.curCompControl as OSVPPtzControl).ptzControl(
                9,
                false,
                true
            )
            (component.curCompControl as OSVPPtzControl).ptzControl(
                9,
                true,
                true
            )
        } else if (component.curCompControl is OSVPZoomController) {
            component.curCompControl?.isHardDecode()
            val controller = (component.curCompControl as? OSVPZoomController)
            // Steps through 2, 4 and 8, then back to 1. For example, 3 goes to 4, 6 goes to 8, 8
            // goes to 1, and anything below 2 goes to 2.
            if (controller != null) {
                if (controller.scale == 8f) {
                    controller.scale(1f)
                } else if (controller.scale < 8f && controller.scale >= 4f) {
                    controller.scale(8f)
                } else if (controller.scale < 4f && controller.scale >= 2f) {
                    controller.scale(4f)
                } else {
                    controller.scale(2f)
                }
            }
        }
        if (playMode == 256) {
            VideoAnalytics.previewVerticalFunctionClick("preview_zoom_click")
            VideoAnalytics.previewZoomClickLog(component.curPlayResource)
        }
        else {
            VideoAnalytics.playbackFunctionClick("playback_zoom_click")
        }
    }

    override val isVisibleInShortcutButtonBar: Boolean get() {
        // playMode 4096 keeps the button out of the shortcut bar in every orientation.
        return if (playMode == 4096) false else super.isVisibleInShortcutButtonBar
    }

    override val isVisibleInMoreButtonBar: Boolean get() {
        // In the more bar, 4096 hides the button in portrait and 4098 forces it in landscape;
        // other cases defer to the base class.
        if (playMode == 4096 && !isLandscape()) {
            return false
        }
        if (playMode == 4098 && isLandscape()) {
            return true
        }
        return super.isVisibleInMoreButtonBar
    }
}
