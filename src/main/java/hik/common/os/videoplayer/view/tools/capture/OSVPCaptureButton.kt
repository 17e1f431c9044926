/*
 * Shows a screenshot button on the operation bar, and only for component.playMode 4097, 4099 or
 * 4103. Within those modes, the resource must also report ability 10 and permission 4. The button
 * is enabled when the current capture control is playing, or when its playStatus is 4 in mode 4097
 * or 4099. A click first logs a snapshot event in mode 4099. It then passes runtime permission 4
 * through the resource and captures from the current control only inside that check's callback.
 */
package hik.common.os.videoplayer.view.tools.capture

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.capture.OSVPCaptureControl
import hik.common.os.videoplayer.view.tools.OperationButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPCaptureButton(private val component: BaseViewComp) : OperationButton(component) {

    override var buttonId: String = "main_playback_capture"
    override var imageRes: Int = R.drawable.osvp_ic_opt_screenshot
    override var buttonActivated: Boolean = false
    override var isVisible: Boolean = false
    override var buttonEnable: Boolean = false

    override val clickKey: Int
        get() = 0

    override val landscapeClickKey: Int
        get() = 0


    override fun onButtonOperationClick() {
        if (playMode == 4099) {
            VideoAnalytics.logEvent("osai_event_playback_action", mapOf("action" to "snapshot"))
        }

        // With no current resource, nothing runs: neither the base click handling nor the capture
        // happens.
        component.curPlayResource?.checkRuntimePermission(
            4
        ) {
            super.onButtonOperationClick()
            (component.curCompControl as OSVPCaptureControl?)?.capture()
        }
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // Any other mode hides the button at once, before the resource is checked.
        if (component.playMode != 4097 &&
            component.playMode != 4099 &&
            component.playMode != 4103
        ) {
            isVisible = false
            return
        }

        if (playResource == null || !playResource.getAbility(10) ||
            !playResource.getPermission(4)
        ) {
            isVisible = false
        } else {
            isVisible = true
            // For example, mode 4099 with playStatus 4 and not playing is enabled, while mode 4103
            // in the same state is disabled.
            val curCompControl = component.curCompControl as OSVPCaptureControl?
            buttonEnable = (curCompControl?.isPlaying() == true)
                    || (component.playMode == 4099 && curCompControl?.playStatus == 4)
                    || (component.playMode == 4097 && curCompControl?.playStatus == 4)
        }
    }
}
