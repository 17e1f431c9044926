/*
 * Abstract lock controller behind the door-lock buttons; subclasses implement the full unlock,
 * which takes a type, a lock id and a play resource and may report success through an optional
 * callback.
 */
package hik.common.os.videoplayer.view.tools.lock

import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl

/**
 * 功能介绍：门禁控制器
 */
abstract class OSVPLockControl(playControl: IOSVPPlayControl) : BaseCompControl(playControl) {

    abstract fun unlock(
        type: Int,
        lockId: Int,
        playResource: IOSVPPlayResource,
        callback: ((isSuc: Boolean) -> Unit)?
    )

    fun unlock(lockId: Int, playResource: IOSVPPlayResource) {
    }
}
