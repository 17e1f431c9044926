/*
 * Keeps one window's sound preference as the Boolean property "PROPERTY_SOUND" on its play
 * resource and applies it to the play control's audio. onLoad copies the preference into
 * windowState.isAudioOpen. Play success, or message 117, reopens audio from that state. The shout
 * callbacks close audio when an RTC call is set up and reopen it when the room is dismissed, but
 * only while the stored preference is on.
 */
package hik.common.os.videoplayer.view.tools.sound

import android.os.Message

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.utils.isBinocularPlay
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.shout.OSVPShoutControlCallback

open class OSVPSoundControl(
    playControl: OSVPBasePlayControl
) : BaseCompControl(playControl),
    OSVPShoutControlCallback{

    /**
     * Message 117 is handled here and not passed on to the base class.
     */
    override fun handleMessage(msgId: Int, msg: Message): Boolean {
        if (msg.what == 117) {
            tryRestoreSound()
            return true
        }

        return super.handleMessage(
            msgId,
            msg
        )
    }

    override fun onPlaySuccess() {
        super<BaseCompControl>.onPlaySuccess()

        tryRestoreSound()
    }

    /**
     * 尝试恢复声音
     */
    private fun tryRestoreSound() {
        // Reads window state, not the stored property, so this follows whatever onLoad copied in.
        if (windowState.isAudioOpen) {
            // 双目播放时直接恢复声音，否则仅当本窗口资源为当前播放资源时恢复
            val comp = component
            val mode = comp?.playMode
            // In binocular mode every window restores its own audio. In other modes only the
            // window whose resource matches the component's current resource does, so a single
            // window plays sound.
            if (comp != null && mode != null && mode.isBinocularPlay()) {
                // 尝试重建音频输出
                playControl.openAudio()
            } else if (playResource == component?.curPlayResource) {
                // 尝试重建音频输出
                playControl.openAudio()
            }
        }
    }

    /**
     * 获取用户声音的配置
     */
    open fun getUserSoundConfig(): Boolean {
        // A missing property, or a value that is not a Boolean, gives false, so sound starts off
        // by default.
        return (playControl.playResource.getProperty(
            "PROPERTY_SOUND"
        ) as? Boolean?) ?: false
    }

    /**
     * 设置用户声音配置
     */
    open fun setUserSoundConfig(value: Boolean) {
        playControl.playResource.saveProperty(
            "PROPERTY_SOUND",
            value
        )
    }

    /**
     * 根据用户声音配置初始化窗口声音状态
     */
    override fun onLoad() {
        super.onLoad()
        // Runs after super.onLoad(), so windowState is ready before the preference is copied into
        // it.
        windowState.isAudioOpen = getUserSoundConfig()
    }

    /**
     * When the preference is off, audio was never opened, so there is nothing to close.
     */
    override fun onCreateRTCCallSuccess() {
        // 对讲建立后关闭声音
        if (getUserSoundConfig()) {
            playControl.closeAudio()
        }
    }

    override fun onDismissRoomSuccess() {
        // 对讲结束后按用户配置恢复声音
        if (getUserSoundConfig()) {
            playControl.openAudio()
        }
    }
}
