/*
 * Operation button that switches the player between portrait and landscape through the host
 * activity, which must implement IOrientationPlayPage. In portrait it can defer to an optional
 * landscapeButton. A click is forwarded to that button before landscape is forced. A refresh
 * copies its image, visibility and enabled state, and falls back to the landscape icon, visible
 * and enabled when it is null. In landscape this button always shows the portrait icon and is
 * visible.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IOrientationPlayPage
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.OperationButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

internal class OSVPAccessScreenSwitchButton(private val component: BaseViewComp) :
    OperationButton(component) {

    override val clickKey: Int = 0
    override val landscapeClickKey: Int = 0

    override var buttonId: String
        = "access_window_screen_switch"
    override var imageRes: Int = R.drawable.osvp_ic_opt_landscape
    override var buttonActivated: Boolean = false
    override var isVisible: Boolean = true
    override var buttonEnable: Boolean = true

    /**
     * Assigned from outside and read only while in portrait. When it is null, click forwarding is
     * skipped and refresh uses the default values.
     */
    var landscapeButton: IOperationButton? = null

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        // Without an IOrientationPlayPage host there is nothing to rotate, so the click runs only
        // the base handling.
        val orientationPage : IOrientationPlayPage = (component.fragment.activity as? IOrientationPlayPage)
            ?: return
        val isLandscape = OSVPScreenUtils.isLandscape(component.fragment.context)
        if (isLandscape) {
            orientationPage.forcePortrait()
        } else {
            // The companion click runs before the rotation request, so it acts while the screen is
            // still in portrait.
            landscapeButton?.onButtonOperationClick()
            orientationPage.forceLandscape()
        }
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        val isLandscape = OSVPScreenUtils.isLandscape(component.fragment.context)
        if (!isLandscape) {
            // Refreshing the companion first makes the image, visibility and enabled values read
            // below current.
            landscapeButton?.refreshButton()
        }
        imageRes = if (isLandscape) {
            R.drawable.osvp_ic_opt_portrait
        } else {
            landscapeButton?.imageRes ?: R.drawable.osvp_ic_opt_landscape
        }
        isVisible = if (isLandscape) {
            true
        } else {
            landscapeButton?.isVisible ?: true
        }
        // Enabled only when the host activity can be rotated. In portrait it also defers to the
        // companion's enabled state.
        buttonEnable = if (component.fragment.activity is IOrientationPlayPage) {
            if (isLandscape) {
                true
            } else {
                landscapeButton?.buttonEnable ?: true
            }
        } else {
            false
        }
        buttonActivated = false
    }
}
