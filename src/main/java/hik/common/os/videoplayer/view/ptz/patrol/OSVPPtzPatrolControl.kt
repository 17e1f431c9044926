/*
 * Base control for the patrol page. It caches the route being edited in ptzPatrolList and checks
 * its size against minLimit and maxLimit before saving. Subclasses perform the actual PTZ
 * commands, preset queries and patrol add, save and delete calls.
 */
package hik.common.os.videoplayer.view.ptz.patrol

import app.core.AppUtils2
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.model.IOSVPMiveTro
import hik.common.os.videoplayer.model.OSVPPresetInfo
import hik.common.os.videoplayer.state.OSVPSettingConfig
import hik.common.os.videoplayer.view.base.BaseCompControl

abstract class OSVPPtzPatrolControl(playControl: IOSVPPlayControl) :
    BaseCompControl(playControl) {
    /**
     * The getter ignores the stored value. It reads the speed from OSVPSettingConfig when the
     * component's fragment has a context, and falls back to 5 otherwise.
     */
    var ptzSpeed: Int = 5
        get() = component?.fragment?.context?.let {
            OSVPSettingConfig.get(it).ptzSpeed
        } ?: 5
    var silent = false

    abstract fun ptzControl(command: Int, isStop: Boolean, silent: Boolean)

    abstract fun getPresetList(onSuccess: ((List<IOSVPMiveTro>) -> Unit)?, onFailure: ((ErrorEntity) -> Unit)?)

    var ptzPatrolList = arrayListOf<OSVPPresetInfo>() // 巡航路径缓存。
    var maxLimit = 16 // 最大限制。
    var minLimit = 2 // 最小限制。

    abstract fun addPtzPatrol(presetInfo: OSVPPresetInfo, onSuccess: ((presetInfo: OSVPPresetInfo) -> Unit)?, onFailure: ((errorCode: ErrorEntity) -> Unit)?)

    abstract fun savePtzPatrol(presetInfo: List<OSVPPresetInfo>, onSuccess: (() -> Unit)?, onFailure: ((errorCode: ErrorEntity) -> Unit)?)

    /**
     * An empty list passes both checks and is saved. With the defaults, a single point (1 to
     * minLimit−1) or 17 or more points shows a toast and returns without calling either callback.
     */
    fun savePtzPatrol(onSuccess: (() -> Unit)?, onFailure: ((ErrorEntity) -> Unit)?) {
        val patrolCount = ptzPatrolList.size
        if (patrolCount in 1..(minLimit - 1)) {
            // The {1} placeholder in the message is replaced with the current limit, for example
            // "2".
            playControl.playWindow.showToast(AppUtils2.getString(R.string.osvp_add_patrol_min_limit).replace("{1}", minLimit.toString())) // 巡航点最少巡航路径。
            return
        } else if (patrolCount > maxLimit) {
            playControl.playWindow.showToast(AppUtils2.getString(R.string.osvp_add_patrol_max_limit).replace("{1}", maxLimit.toString()))
            return
        }
        savePtzPatrol(ptzPatrolList, onSuccess, onFailure)
    }

    abstract fun deletePtzPatrol(presetInfo: OSVPPresetInfo, onSuccess: (() -> Unit)?, onFailure: ((ErrorEntity) -> Unit)?)
}
