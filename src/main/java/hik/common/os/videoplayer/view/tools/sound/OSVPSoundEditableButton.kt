/*
 * Sound button that acts as both the operation and the editable button of the sound component. Its
 * init makes it the current-control callback and registers it for controller changes. The current
 * window's audio then follows the current window. A click, once the runtime permission check
 * passes, toggles sound for every window in binocular mode or only for the current window
 * otherwise. A refresh derives the icon from the current control's stored preference and disables
 * the button while walkie talk or shout is active.
 */
package hik.common.os.videoplayer.view.tools.sound

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.isBinocularPlay
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.shout.OSVPShoutControl
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPSoundEditableButton(
    private val component: BaseViewComp
) :
    CustomEditableButton(
        component
    ),
    BaseCompControlCallback, BaseViewComp.ControlChangeListener<BaseCompControl> {

    override fun onControllerAdd(control: BaseCompControl) {
        super.onControllerAdd(control)
    }

    override fun onControllerRemove(control: BaseCompControl) {
        super.onControllerRemove(control)
    }

    /**
     * Audio moves with the current window: the previous window's audio is always closed first.
     */
    override fun onCurrentControllerChange(old: BaseCompControl?, control: BaseCompControl?) {
        super.onCurrentControllerChange(old, control)

        // 窗口切换当前播放
        // 重置声音操作
        if (old != null) {
            old.playControl?.closeAudio()
        }

        // A null control, or one that is not an OSVPSoundControl, defaults to true and tries to
        // open audio. A sound control whose stored "PROPERTY_SOUND" is false gets closeAudio
        // instead.
        val userSound = (control as? OSVPSoundControl?)?.getUserSoundConfig() ?: true
        if (userSound) {
            control?.playControl?.openAudio()
        } else {
            (control as OSVPSoundControl?)?.playControl?.closeAudio()
        }
    }

    /**
     * 默认非选中
     */
    override var buttonActivated: Boolean = false

    /**
    * 默认可用
    */
    override var buttonEnable: Boolean = true

    /**
     * 默认图标
     */
    override var imageRes = R.drawable.osvp_ic_opt_voice_play

    /**
     * 默认按钮ID
     */
    override var buttonId: String = "main_sound"

    /**
     * The toggle runs inside the callback of checkRuntimePermission(2), so nothing changes unless
     * that check calls back.
     */
    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        val mode = playMode
        if (mode != null && mode.isBinocularPlay()) {
            // 检查运行时权限
            component.curPlayResource
                ?.checkRuntimePermission(2) { toggleAllSound(this, it) }
        } else {
            component.curPlayResource
                ?.checkRuntimePermission(2) { toggleCurrentSound(this, it) }
        }
    }

    /**
     * The icon is the play icon when the current control's preference is on or there is no sound
     * control, and the closed icon otherwise.
     */
    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        val mode = playMode
        if (mode != null && mode.isBinocularPlay()) {
            val control = component.curCompControl as? OSVPSoundControl?
            imageRes = if (control?.getUserSoundConfig() ?: true) {
                R.drawable.osvp_ic_opt_voice_play
            } else {
                R.drawable.osvp_ic_opt_voice_close
            }

            // 判断所有的窗口是否在对讲
            var allTalking = false
            // Despite its name, allTalking latches true as soon as any walkie control across all
            // windows is talking.
            val walkieComp =
                component.getComponent(ComponentKey.WALKIE) as BaseFragmentComp?
            (walkieComp?.getAllCompControl<BaseCompControl>() as List<OSVPWalkieControl>?)
                ?.forEach {
                    if (!allTalking) {
                        allTalking = it.isTalking
                    }
                }
            // 判断所有的窗口是否在喊话
            var allSpeaking = false
            val shoutComp =
                component.getComponent(ComponentKey.SHOUT) as BaseFragmentComp?
            (shoutComp?.getAllCompControl<BaseCompControl>() as List<OSVPShoutControl>?)
                ?.forEach {
                    if (!allSpeaking) {
                        allSpeaking = it.isSpeaking()
                    }
                }
            // In binocular mode, any talking or speaking window disables the button for all
            // windows.
            buttonEnable = if (allTalking || allSpeaking) {
                false
            } else {
                true
            }
        } else {
            val control = component.curCompControl as? OSVPSoundControl?
            imageRes = if (control?.getUserSoundConfig() ?: true) {
                R.drawable.osvp_ic_opt_voice_play
            } else {
                R.drawable.osvp_ic_opt_voice_close
            }

            // 是否正在对讲
            val walkies =
                component.getComponent(ComponentKey.WALKIE) as BaseFragmentComp?
            val walkie =
                walkies?.getCompControl(component.curPlayResource) as OSVPWalkieControl?
            val isTalking = walkie?.isTalking ?: false

            // 是否正在喊话
            val shouts =
                component.getComponent(ComponentKey.SHOUT) as BaseFragmentComp?
            val shout =
                shouts?.getCompControl(component.curPlayResource) as OSVPShoutControl?
            val isSpeaking = shout?.isSpeaking() ?: false

            // Outside binocular mode, only the current resource's walkie and shout state matter,
            // and having no current resource also disables the button.
            buttonEnable = if (component.curPlayResource == null || isTalking || isSpeaking) {
                false
            } else {
                true
            }
        }
    }

    /**
     * 操作按钮点击事件
     */
    override val clickKey: Int get() {
        return 0
    }

    /**
     * 横屏操作按钮点击事件
     */
    override val landscapeClickKey: Int get() {
        return 0
    }

    /**
     * 横屏时显示在更多按钮内
     */
    override val isVisibleInMoreButtonBar: Boolean get() {
        // In landscape the button moves into the more-button bar.
        return isLandscape()
    }

    /**
     * 是否可见
     */
    override var isVisible: Boolean = true

    /**
     * 是否显示在快捷按钮栏
     */
    override val isVisibleInShortcutButtonBar: Boolean get() {
        return false
    }

    override var buttonNameRes: Int = 0

    override var addShortcutButtonEventId: Int = 0

    /**
     * Registering here ties the button to the component for its lifetime, so each new instance
     * adds one more listener.
     */
    init {

        callbackOnCurrent = this

        component.addControllerChangeListener(this)
    }

    companion object {
        /**
         * 切换当前窗口声音状态，不影响其它窗口
         */
        private fun toggleCurrentSound(button: OSVPSoundEditableButton, show: Boolean) {
            // Only an OSVPSoundControl can be toggled, so any other current control leaves the
            // click with no effect.
            val control = button.component.curCompControl as? OSVPSoundControl?
            if (control != null) {
                // 切换窗口声音状态并发送数据统计
                control.setUserSoundConfig(!control.getUserSoundConfig())
                // The preference is written first and audio follows it. For example, true becomes
                // false, so closeAudio runs.
                if (control.getUserSoundConfig()) {
                    control.playControl?.openAudio()
                } else {
                    control.playControl?.closeAudio()
                }
                val mode = button.playMode
                // Play mode 256 reports preview events. Every other mode, including null, reports
                // playback events.
                if (mode != null && mode == 256) {
                    // 竖屏
                    if (control.getUserSoundConfig()) {
                        VideoAnalytics.previewVerticalFunctionClick(
                            "preview_volume_open"
                        )
                    } else {
                        VideoAnalytics.previewVerticalFunctionClick(
                            "preview_volume_close"
                        )
                    }
                } else {
                    if (control.getUserSoundConfig()) {
                        VideoAnalytics.playbackFunctionClick(
                            "playback_volume_open"
                        )
                    } else {
                        VideoAnalytics.playbackFunctionClick(
                            "playback_volume_close"
                        )
                    }
                }
                // Redraws the button after the change so the icon shows the new preference.
                button.refreshButtonAndNotifyBar()
            }
        }

        /**
         * 切换所有窗口声音状态
         * 如果有窗口打开了声音，则关闭所有窗口声音
         * 否则打开所有窗口声音
         */
        private fun toggleAllSound(button: OSVPSoundEditableButton, show: Boolean) {
            // If any window has sound on, all are turned off; otherwise all are turned on. For
            // example, [true, false, false] gives all false and every window closed, and [false,
            // false] gives all true and every window opened.
            val sounds = button.component.getAllCompControl<BaseCompControl>() as List<OSVPSoundControl>
            // 是否有窗口打开了声音
            var hasOpenAudioAction = sounds.any { (it.getUserSoundConfig()) }
            // An empty list leaves hasOpenAudioAction false and changes nothing, but the button is
            // still refreshed.
            sounds.forEach {
                // 设置所有窗口声音状态
                it.setUserSoundConfig(!hasOpenAudioAction)
                if (it.getUserSoundConfig()) {
                    it.playControl?.openAudio()
                } else {
                    it.playControl?.closeAudio()
                }
            }
            button.refreshButtonAndNotifyBar()
        }
    }
}
