package hik.common.os.videoplayer.view.tools.sound.videowall

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.tools.sound.OSVPSoundControl

internal class OSVPVideoWallSoundControl(playControl: OSVPBasePlayControl) : OSVPSoundControl(playControl) {
    /**
     * Starts from the window's audio state; after that, get/setUserSoundConfig read and write only this
     * field, never windowState.
     */
    private var sessionSoundEnabled = playControl.windowState.isAudioOpen

    override fun getUserSoundConfig(): Boolean = sessionSoundEnabled

    override fun setUserSoundConfig(value: Boolean) {
        sessionSoundEnabled = value
    }
}
