/*
 * Abstract control that subclasses implement to read and write a play resource's audio alarm
 * state. Results come back through callbacks taking a nullable Boolean.
 */
package hik.common.os.videoplayer.view.tools.audioalarm

import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl

abstract class OSVPAudioAlarmControl(playController: IOSVPPlayControl) : BaseCompControl(playController) {

    companion object {
        private const val TAG: String = "OSVPAudioAlarmControl"

        const val STATE_ON = 1 // 开
        const val STATE_OFF = 0 // 关
    }

    /**
     * A new param starts off, with no schedule and no device index, and state takes STATE_ON or
     * STATE_OFF.
     */
    class AudioAlarmParam {
        var devIndex: String? = null
        var schedule: Boolean = false
        var state: Int = STATE_OFF
    }

    abstract fun getAudioAlarmState(
        playResource: IOSVPPlayResource,
        callback: (success: Boolean?) -> Unit
    )

    abstract fun setAudioAlarmState(
        playResource: IOSVPPlayResource,
        param: AudioAlarmParam,
        callback: (success: Boolean?) -> Unit
    )
}
