/*
 * An abstract controller contract for switching a white light alarm. It defines the two state
 * values and the parameter object passed to setWhiteLightAlarmState. Implementations report the
 * outcome through the Boolean callback, and callers update stored state only on true.
 */
package hik.common.os.videoplayer.view.tools.lightalarm

import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl

/**
 * @description 白光报警逻辑控制器
 */
abstract class OSVPLightAlarmControl(playControl: IOSVPPlayControl): BaseCompControl(playControl) {
    companion object {
        private const val TAG = "OSVPLightAlarmControl"

        /**
         * These values are compared with liveviewState.lightAlarmState, so implementations must
         * store state with these same numbers.
         */
        const val STATE_OFF = 0
        const val STATE_ON = 1
    }

    /**
     * New parameters start with no device index, schedule off and state off. Callers set only the
     * fields they need.
     */
    class LightAlarmParam {
        var devIndex: String? = null
        var schedule = false
        var state = STATE_OFF
    }

    /**
     * 状态设置
     */
    abstract fun setWhiteLightAlarmState(playResource: IOSVPPlayResource, param: LightAlarmParam, callback: (Boolean) -> Unit)
}
