/*
 * A capture button for the access scene that acts on the play control of the access window
 * toolbar's current target instead of on its own component's control. A click runs capture through
 * that target's capture control, after a runtime permission check on the target's resource.
 * Refresh enables the button from the resource's permission and ability together with the capture
 * control's playStatus. The button starts disabled and stays so until onRefreshButton runs.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.capture.OSVPCaptureControl
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

internal class OSVPAccessCaptureEditableButton(private val component: BaseViewComp) : CustomEditableButton(component) {

    override var buttonId = "main_live_capture"
    override var imageRes = R.drawable.osvp_ic_opt_screenshot
    override var buttonNameRes = R.string.kOSCVGCapture
    override var isVisible: Boolean = true
    override var buttonEnable = false
    override var buttonActivated = false
    override val landscapeClickKey: Int get() = 0
    override val clickKey: Int get() = 0
    override val isVisibleInShortcutButtonBar: Boolean = true
    override val isVisibleInMoreButtonBar: Boolean = false
    override val addShortcutButtonEventId: Int = 0

    /**
     * Returns null when no toolbar component is registered under OSVPAccessWindowToolbarKey or it
     * has no current target.
     */
    private fun accessToolbarTarget(): OSVPAccessWindowToolbarTarget? {
        return (component.getComponent(OSVPAccessWindowToolbarKey) as OSVPAccessWindowToolbarComp?)
            ?.currentToolbarTarget()
    }

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        // Without a toolbar target, or when its play control has no capture control, the click
        // does nothing beyond the base handling.
        val target = accessToolbarTarget() ?: return
        val captureControl = target.playControl
            ?.getComponentControl(ComponentKey.CAPTURE) as OSVPCaptureControl? ?: return
        // capture runs only inside the callback passed to checkRuntimePermission, not directly on
        // click.
        target.resource.checkRuntimePermission(4) {
            captureControl.capture()
        }
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        val target = accessToolbarTarget()
        // Prefers the toolbar target's resource and falls back to the given playResource. The
        // control, though, comes only from the target, so with no target buttonEnable ends up
        // false.
        val source: IOSVPPlayResource? = target?.resource ?: playResource
        val control = target?.playControl?.getComponentControl(ComponentKey.CAPTURE) as OSVPCaptureControl?
        buttonEnable = (source != null)
            && source.getPermission(4)
            && source.getAbility(10)
            && (((control!=null) && control.playStatus == 2)
            || ((control!=null) && control.playStatus == 4))
        // Visibility is forced on after every refresh, whether or not the button is enabled.
        isVisible = true
    }

}
