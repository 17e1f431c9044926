/*
 * Provides the shortcut-bar sound toggle for the access player, shown only when the client type is
 * "HCP". It finds the current toolbar target through the access window toolbar component and reads
 * that target's SOUND control. Audio is opened or closed to match the control's user sound config.
 * A click flips that config after a runtime permission check. A controller change closes audio on
 * the outgoing controller and reapplies the config on the new one. onRefreshButton recomputes
 * visibility, icon and enablement, and the click and controller-change paths end with
 * refreshButtonAndNotifyBar.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.tools.sound.OSVPSoundControl
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPAccessSoundEditableButton(
    private val component: BaseViewComp
) : CustomEditableButton(component), BaseViewComp.ControlChangeListener<BaseCompControl> {

    override var addShortcutButtonEventId = 0

    override var buttonActivated = false

    override var buttonEnable = false

    override var buttonNameRes = 0

    override var isVisible = false

    override var buttonId = "main_sound"

    /**
     * Starts as the closed-voice icon; onRefreshButton replaces it with the open or closed icon
     * according to the user sound config.
     */
    override var imageRes = R.drawable.osvp_ic_opt_voice_close

    init {
        // Registering in init makes the button receive controller add, remove and change callbacks
        // from construction onward.
        component.addControllerChangeListener(this)
    }

    override val landscapeClickKey: Int get() {
        return 0
    }

    /**
     * Together with isVisibleInShortcutButtonBar, this places the button only in the shortcut bar.
     */
    override val isVisibleInMoreButtonBar: Boolean get() {
        return false
    }

    override val isVisibleInShortcutButtonBar: Boolean get() {
        return true
    }

    override val clickKey: Int get() {
        return 0
    }

    /**
     * Returns null when the toolbar component is absent or has no current target; callers treat
     * null as nothing to act on.
     */
    private fun accessToolbarTarget(): OSVPAccessWindowToolbarTarget? {
        return (component.getComponent(OSVPAccessWindowToolbarKey) as OSVPAccessWindowToolbarComp?)
            ?.currentToolbarTarget()
    }

    /**
     * 通过运行时权限校验后，切换用户声音配置并按配置开关音频。
     */
    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        // Without a target or SOUND control the click stops silently, after the base handling
        // above has already run.
        val toolbarTarget = accessToolbarTarget() ?: return
        val control = toolbarTarget.playControl
            ?.getComponentControl(ComponentKey.SOUND) as OSVPSoundControl? ?: return
        // The toggle runs only inside the permission callback, and its argument is ignored.
        // Example: config false becomes true, so openAudio is called and the icon turns to play on
        // refresh.
        toolbarTarget.resource.checkRuntimePermission(2) { _ ->
            control.setUserSoundConfig(!control.getUserSoundConfig())
            if (control.getUserSoundConfig()) {
                control.playControl.openAudio()
            } else {
                control.playControl.closeAudio()
            }
            refreshButtonAndNotifyBar()
        }
    }

    override fun onControllerAdd(control: BaseCompControl) {
        super.onControllerAdd(control)
    }

    override fun onControllerRemove(control: BaseCompControl) {
        super.onControllerRemove(control)
    }

    /**
     * 控制器切换时刷新音频状态：
     * 旧控制器关闭音频，新控制器按用户配置开关音频。
     */
    override fun onCurrentControllerChange(old: BaseCompControl?, control: BaseCompControl?) {
        val toolbarTarget = accessToolbarTarget()
        val newSoundControl = toolbarTarget?.playControl?.getComponentControl(ComponentKey.SOUND) as OSVPSoundControl?
        if (old != newSoundControl) {
            old?.playControl?.closeAudio()
        }
        // With no SOUND control the elvis yields true, but the safe calls make that branch a
        // no-op.
        if (newSoundControl?.getUserSoundConfig() ?: true) {
            newSoundControl?.playControl?.openAudio()
        } else {
            newSoundControl?.playControl?.closeAudio()
        }
        refreshButtonAndNotifyBar()
    }

    /**
     * 刷新按钮状态：可见性、图标（开/关）、可用性。
     * 仅 HCP 客户端显示。
     */
    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // For other client types the method returns early, leaving the icon and enablement from
        // the previous refresh untouched.
        isVisible = component.fragment.playParam.clientType == "HCP"
        if (!isVisible) {
            return
        }
        val toolbarTarget = accessToolbarTarget()
        // Falls back to the passed playResource when there is no toolbar target.
        val resource = toolbarTarget?.resource ?: playResource
        val soundControl = toolbarTarget?.playControl
            ?.getComponentControl(ComponentKey.SOUND) as OSVPSoundControl?
        imageRes = if (soundControl?.getUserSoundConfig() == true) {
            R.drawable.osvp_ic_opt_voice_play
        } else {
            R.drawable.osvp_ic_opt_voice_close
        }
        val isTalking = (toolbarTarget?.playControl
            ?.getComponentControl(ComponentKey.WALKIE) as OSVPWalkieControl?)
            ?.isNowTalking() == true
        // Example: a resource exists but the walkie control reports talking, so the button is
        // disabled.
        buttonEnable = resource != null && !isTalking
    }
}
