/*
 * Toggles the multi-window page between the FLOAT and VERT window arrangements when tapped. After
 * each toggle it swaps its icon to match the new arrangement and refreshes itself and its bar. It
 * then reports the click to VideoAnalytics, tagged as live or not. It needs the host fragment to
 * be an IMultiWindowPlayPage; otherwise the click does nothing beyond the base handling.
 */
package hik.common.os.videoplayer.view.binocular

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.isLiveView
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.tools.OperationButton
import hik.common.os.videoplayer.widget.windowgroup.WindowArrMode
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPBinocularModeButton(val component: BaseViewComp) : OperationButton(component) {

    override val clickKey: Int get() {
        return 0
    }

    override val landscapeClickKey: Int get() {
        return 0
    }

    override var isVisible: Boolean = false

    override var buttonId: String = "main_live_binocular_mode_change"
    /**
     * The starting icon is the single one, which is the icon the click handler assigns to FLOAT.
     */
    override var imageRes: Int = R.drawable.osvp_ic_binocular_single
    override var buttonEnable: Boolean = true
    override var buttonActivated: Boolean = false

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        val mMultiWindowPlayPage = component.fragment as? IMultiWindowPlayPage ?: return
        // FLOAT becomes VERT; any other value, including VERT or null, becomes FLOAT.
        mMultiWindowPlayPage.windowArrMode.value =
                if (mMultiWindowPlayPage.windowArrMode.value == WindowArrMode.FLOAT) WindowArrMode.VERT
                else WindowArrMode.FLOAT
        // The icon is read from the value just written, so it must be set before
        // refreshButtonAndNotifyBar for the refresh to show it.
        imageRes = if (mMultiWindowPlayPage.windowArrMode.value == WindowArrMode.FLOAT) {
            R.drawable.osvp_ic_binocular_single
        } else {
            R.drawable.osvp_ic_binocular_dual
        }
        refreshButtonAndNotifyBar()
        // A null playMode counts as not live, so the report carries "4".
        val isLive = playMode?.isLiveView() == true
        VideoAnalytics.binocularPlayClick(mutableMapOf("pt" to if (isLive) "3" else "4"))
    }

    /**
     * Left empty so play resource or split changes never alter the icon; only clicks do.
     */
    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
    }
}
