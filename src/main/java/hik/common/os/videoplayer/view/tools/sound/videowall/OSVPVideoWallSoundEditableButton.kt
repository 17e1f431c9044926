/*
 * Drives the video wall's sound toggle button from the sound control of the selected video wall
 * context. When the current control changes, audio on the previous control is closed and the
 * selected control's audio is set to match its stored flag. A click flips that flag after the
 * runtime permission check and then opens or closes audio to match. The button is refreshed after
 * each of these steps, and a refresh picks the icon from the flag and the enabled state from the
 * resource, walkie and play state.
 */
package hik.common.os.videoplayer.view.tools.sound.videowall

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.tools.sound.OSVPSoundControl
import hik.common.os.videoplayer.view.videowall.selectedVideoWallContext
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

internal class OSVPVideoWallSoundEditableButton(private val component: BaseViewComp) :
    CustomEditableButton(component), BaseViewComp.ControlChangeListener<BaseCompControl> {

    override val addShortcutButtonEventId: Int = 0
    override var buttonActivated = false
    override var buttonEnable = false
    override var buttonId = "main_sound"
    override var imageRes = R.drawable.osvp_ic_opt_voice_close
    override var buttonNameRes = 0
    override var isVisible = true

    init {
        // Registers with the component so that onCurrentControllerChange runs whenever the current
        // control switches.
        component.addControllerChangeListener(this)
    }

    override val clickKey: Int
        get() = 0
    override val isVisibleInShortcutButtonBar: Boolean
        get() = true
    override val isVisibleInMoreButtonBar: Boolean
        get() = false
    override val landscapeClickKey: Int
        get() = 0

    override fun onControllerAdd(control: BaseCompControl) {
        super<BaseViewComp.ControlChangeListener>.onControllerAdd(control)
    }

    override fun onControllerRemove(control: BaseCompControl) {
        super<BaseViewComp.ControlChangeListener>.onControllerRemove(control)
    }

    /**
     * The sound control is looked up from the selected context rather than taken from `control`.
     * Audio on `old` is closed only when it is a different object from that sound control. The
     * selected control then opens audio if its flag is true and closes it if false. With no sound
     * control, the safe calls make nothing open or close.
     */
    override fun onCurrentControllerChange(old: BaseCompControl?, control: BaseCompControl?) {
        val soundControl = component.selectedVideoWallContext().compControl(ComponentKey.SOUND) as OSVPSoundControl?
        if (old != soundControl) {
            old?.playControl?.closeAudio()
        }
        if (soundControl == null || soundControl.getUserSoundConfig()) {
            soundControl?.playControl?.openAudio()
        } else {
            soundControl.playControl?.closeAudio()
        }
        refreshButtonAndNotifyBar()
    }

    /**
     * Nothing happens unless the selected context has both a resource and a sound control. Inside
     * the permission callback the flag is flipped first, then audio follows the new value. For
     * example, false becomes true and openAudio is called.
     */
    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        val videoWallContext = component.selectedVideoWallContext()
        val resource = videoWallContext.resource
        if (resource != null) {
            val control = videoWallContext.compControl(ComponentKey.SOUND) as OSVPSoundControl?
            if (control != null) {
                resource.checkRuntimePermission(2) {
                    control.setUserSoundConfig(!control.getUserSoundConfig())
                    if (control.getUserSoundConfig()) {
                        control.playControl.openAudio()
                    } else {
                        control.playControl.closeAudio()
                    }
                    refreshButtonAndNotifyBar()
                }
            }
        }
    }

    /**
     * The resource is the context's own, falling back to playResource. A missing sound control
     * shows the closed icon.
     */
    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        val videoWallContext = component.selectedVideoWallContext()
        val resource = videoWallContext.resource ?: playResource
        val soundControl = videoWallContext.compControl(ComponentKey.SOUND) as OSVPSoundControl?
        imageRes = if (soundControl?.getUserSoundConfig() == true) {
            R.drawable.osvp_ic_opt_voice_play
        } else {
            R.drawable.osvp_ic_opt_voice_close
        }
        val walkieControl = videoWallContext.compControl(ComponentKey.WALKIE) as OSVPWalkieControl?
        val nowTalking = walkieControl?.isNowTalking() == true
        val playStatus = videoWallContext.compControl<BaseCompControl>(ComponentKey.PLAY_BUTTON)?.playStatus
        // If there is no play button control, playStatus is null and the button is disabled.
        val hasPlayPermission = playStatus == 2 ||
            playStatus == 4
        buttonEnable = resource != null && !nowTalking && hasPlayPermission
        // Always shown; only buttonEnable varies.
        isVisible = true
    }
}
