/*
 * Drives the editable split-mode button, which opens the same page as the plain split button when
 * clicked. It can appear only in the landscape more-button bar for two play modes and is never
 * offered in the shortcut bar. Its refresh applies the same feature checks as the plain button,
 * but it has no VCA search-mode exit and no exclusive-lock check, and it never changes isVisible.
 */
package hik.common.os.videoplayer.view.tools.splitmode

import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlControl
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.shout.OSVPShoutControl
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPSplitModeEditableButton(private val component: BaseFragmentComp) :
    CustomEditableButton(component) {

    override var buttonId = "main_window_mode"
    override var buttonNameRes = R.string.hc_window_split_name

    override val clickKey: Int
        get() = 0

    override val landscapeClickKey: Int
        get() = 0


    // Shown in the more-button bar only in landscape and in these play modes
    override val isVisibleInMoreButtonBar: Boolean
        get() = if (isLandscape()) {
            // playMode is read each time the getter runs, so a mode change takes effect without a
            // refresh; for example, landscape with mode 256 gives true, and portrait gives false
            // whatever the mode.
            when (playMode) {
                256, 4096 -> {
                    true
                }
                else -> {
                    false
                }
            }
        } else {
            false
        }

    /**
     * Since this is fixed at false and the event id is 0, the button is never placed among the
     * shortcuts.
     */
    override val isVisibleInShortcutButtonBar: Boolean = false

    override val addShortcutButtonEventId: Int = 0


    override fun onButtonOperationClick() {
        component.displayPage()
    }

    override var imageRes: Int = R.drawable.osvp_split_mode_selector
    override var buttonEnable: Boolean = true
    override var buttonActivated: Boolean = false

    override var isVisible: Boolean = true

    /**
     * windowMode is not read; the result depends only on the feature controls for the current
     * resource and on playResource.
     */
    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // Each lookup falls back to false when the component or its control for the current
        // resource is absent.
        val ptzOpen =
            (component.getComponent(ComponentKey.PTZ) as BaseFragmentComp?)?.getCompControl<BaseCompControl>(component.curPlayResource)
                ?.let {
                    (it as OSVPPtzControl).isPTZOpen()
                } ?: false
        val walkieTalkie =
            (component.getComponent(ComponentKey.WALKIE) as BaseFragmentComp?)?.getCompControl<BaseCompControl>(component.curPlayResource)
                ?.let {
                    (it as OSVPWalkieControl).isTalking
                } ?: false
        val alarmOutOpen = (component.getComponent(ComponentKey.ALARM_OUTPUT) as BaseFragmentComp?)
            ?.getCompControl<BaseCompControl>(component.curPlayResource)?.let {
                (it as OSVPAlarmOutputControl).isAlarmOutOpen()
            } ?: false
        val broadcast = (component.getComponent(ComponentKey.SHOUT) as BaseFragmentComp?)
            ?.getCompControl<BaseCompControl>(component.curPlayResource)
            ?.let {
                (it as OSVPShoutControl).isSpeaking()
            } ?: false
        // A null playResource gives false here, so only an explicit false ability disables the
        // button.
        val streamAbility = playResource?.getAbility(0) == false
        val doorControlOpen = (component.getComponent(ComponentKey.DOOR_CONTROL) as BaseFragmentComp?)
            ?.getCompControl<BaseCompControl>(component.curPlayResource)
            ?.let {
                (it as OSVPDoorControlControl).isDoorControlOpen()
            } ?: false
        // The button is enabled only when none of the six checks is true.
        buttonEnable = !ptzOpen && !walkieTalkie && !alarmOutOpen && !broadcast && !streamAbility && !doorControlOpen
    }


}
