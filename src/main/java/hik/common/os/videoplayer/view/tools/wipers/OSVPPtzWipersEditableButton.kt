/*
 * A shortcut button that runs the camera wiper. On refresh, it shows only when the resource
 * reports PTZ ability 2. It is enabled only while the resource is online and the current control
 * is playing. A click sends a wiper request through the PTZ control, and in play mode 256 it also
 * records an analytics event.
 */
package hik.common.os.videoplayer.view.tools.wipers

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPPtzWipersEditableButton(private val mComp: BaseFragmentComp) :
    CustomEditableButton(mComp) {
    override var imageRes: Int = R.drawable.osvp_ic_opt_wiper

    override var buttonNameRes: Int = R.string.kOSCVGWiper // 雨刷

    /**
     * The fixed identifier this button is stored under among the editable buttons.
     */
    override var buttonId: String = "main_live_wiper"

    override val addShortcutButtonEventId: Int = 0

    override var buttonEnable: Boolean = true

    override var buttonActivated: Boolean = true

    override var isVisible: Boolean = true

    override val clickKey: Int
        get() = 0

    override val landscapeClickKey: Int
        get() = 0

    /**
     * A null resource hides the button. While hidden, buttonEnable keeps whatever value it had
     * last.
     */
    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // PTZ ability 2: wiper
        if (playResource != null && playResource.getPTZAbility(2)) {
            isVisible = true
            buttonEnable =
                (playResource.isOnline) && mComp.curCompControl?.isPlaying() == true
        } else isVisible = false
    }

    override fun onButtonOperationClick() {
        // The base click handling runs first. With no current control, the safe call sends no
        // wiper request.
        super.onButtonOperationClick()
        (mComp.curCompControl as OSVPPtzControl?)?.requestWiper()
        // play mode 256: single-window preview
        if (playMode == 256) {
            VideoAnalytics.previewVerticalFunctionClick("preview_wiper_click")
        }
    }
}
