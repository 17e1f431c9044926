/*
 * Drives the split-mode toolbar button, which opens the owning component's page when clicked and
 * recomputes its enabled and visible state on each onRefreshButton call. The refresh looks up the
 * PTZ, walkie, alarm output, shout and door control components for the current play resource and
 * asks each whether its feature is active. The button is disabled if any of them is active, if the
 * resource reports ability 0 as false, or if the window's exclusive lock count is positive.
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
import hik.common.os.videoplayer.view.tools.OperationButton
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPSplitButton(
    private val component: BaseFragmentComp
) : OperationButton(component) {

    override var buttonId: String = "main_window_mode"

    override val clickKey: Int
        get() = 0

    override val landscapeClickKey: Int
        get() = 0

    /**
     * Clicking hands control to the owning component's page; the click keys for both orientations
     * are 0.
     */
    override fun onButtonOperationClick() {
        component.displayPage()
    }

    override var imageRes: Int = R.drawable.osvp_split_mode_selector

    override var buttonEnable: Boolean = true
    override var buttonActivated: Boolean = false

    override var isVisible: Boolean = true

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // In portrait during playback VCA search mode, the button is disabled and the method
        // returns before the feature checks, so isVisible keeps whatever value it had from the
        // last full refresh.
        if (isLandscape().not()
            && component.curCompControl?.playControl?.windowState?.playbackState?.vcaSearchMode == true
        ) {
            buttonEnable = false
            return
        }

        // Each lookup below gives false when the component is absent or has no control for the
        // current resource, so a missing feature never blocks the button.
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
        // Only an explicit false disables the button; a null playResource makes this false, so it
        // does not block.
        val streamAbility = playResource?.getAbility(0) == false
        val doorControlOpen =
            (component.getComponent(ComponentKey.DOOR_CONTROL) as BaseFragmentComp?)
                ?.getCompControl<BaseCompControl>(component.curPlayResource)
                ?.let {
                    (it as OSVPDoorControlControl).isDoorControlOpen()
                } ?: false
        // A missing window state or lock counts as 0; for example, a lock count of 1 makes this
        // true and disables the button.
        val wndExclusive = (component.curCompControl?.windowState?.wndExclusiveLock?.get() ?: 0) > 0
        // A single active feature or restriction is enough to disable the button.
        buttonEnable = !ptzOpen && !walkieTalkie && !alarmOutOpen && !broadcast
                && !streamAbility && !doorControlOpen && !wndExclusive
        // The split button is hidden in these play modes
        isVisible = when (component.playMode) {
            // Visibility is set on every full refresh, separately from buttonEnable, so a hidden
            // button can still be enabled.
            257, 4098 -> {
                false
            }
            else -> {
                true
            }
        }
    }
}
