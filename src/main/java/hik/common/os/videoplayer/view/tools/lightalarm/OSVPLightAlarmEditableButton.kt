/*
 * A button that toggles the white light alarm on the current play resource. On click it reads the
 * current state from the control's liveviewState and requests the opposite state. Only a
 * successful callback writes the new state back, refreshes this button and notifies the bar. On
 * refresh the button is shown only when the resource passes both its ability check and its
 * permission check. While shown, it is enabled only during playback, and it is marked active when
 * the stored state is on. A failed request leaves both the stored state and the button unchanged.
 */
package hik.common.os.videoplayer.view.tools.lightalarm

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * @description 白光报警按钮
 */

class OSVPLightAlarmEditableButton(val component: BaseViewComp) : CustomEditableButton(component) {
    override var isVisible: Boolean = false
    override var buttonId: String = "main_white_light"
    override var imageRes: Int = R.drawable.osvp_ic_opt_security_light
    override var buttonNameRes: Int = R.string.osvp_light_alarm_name
    override var buttonEnable: Boolean = false
    override var buttonActivated = false
    override val addShortcutButtonEventId: Int = 0

    override val landscapeClickKey: Int
        get() = 0

    /**
     * The dialog hosting this button stays open after a click, so the user can see the state
     * change once the callback arrives.
     */
    override fun allowDialogAutoDismiss(): Boolean {
        return false
    }

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        val playResource = component.curPlayResource
        if (playResource != null) {
            // The cast accepts null or an OSVPLightAlarmControl. A current control of any other
            // type throws here.
            val lightAlarmControl = component.curCompControl as OSVPLightAlarmControl?
            if (lightAlarmControl != null) {
                val param = OSVPLightAlarmControl.LightAlarmParam()
                // Example: a stored state of 0 (STATE_OFF) requests 1 (STATE_ON). Any other stored
                // value requests STATE_OFF.
                param.state = if (lightAlarmControl.liveviewState.lightAlarmState == OSVPLightAlarmControl.STATE_OFF) OSVPLightAlarmControl.STATE_ON else OSVPLightAlarmControl.STATE_OFF
                lightAlarmControl.setWhiteLightAlarmState(playResource, param) { isSuccess ->
                    if (isSuccess) {
                        // State is stored only after the device reports success, so
                        // updateButtonStatus below reflects the confirmed value.
                        lightAlarmControl.liveviewState.lightAlarmState = param.state
                        updateButtonStatus()
                        buttonBar?.notifyRefreshCustomButtonBar()
                    }
                }
            }
        }
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // A null resource, or one that fails either check, hides the button, and the status update
        // is skipped.
        if (playResource != null && playResource.getAbility(13) && playResource.getPermission(12)) {
            isVisible = true
            updateButtonStatus()
        } else {
            isVisible = false
        }
    }

    private fun updateButtonStatus() {
        // With no current control the comparison is false, so the button is disabled.
        buttonEnable = component.curCompControl?.isPlaying() == true
        buttonActivated = component.curCompControl?.liveviewState?.lightAlarmState == OSVPLightAlarmControl.STATE_ON
    }

    override val clickKey: Int
        get() = 0
}
