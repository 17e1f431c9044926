/*
 * Defines the second lock button for the LOCK_2 action. Like lock 1, it has no gate-control icon
 * and no resolveActivated override, and it turns allowDoorActionDelegateFallback off.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.OSVPAccessDoorActionDelegate
import hik.common.os.videoplayer.callback.OSVPAccessOperateAction
import hik.common.os.videoplayer.model.IOSVPPlayResource

internal class OSVPAccessDoorLock2Button(
    component: BaseOSVPAccessDoorComponent
) : BaseOSVPAccessDoorButton(component) {

    override val operateAction: OSVPAccessOperateAction
        get() = OSVPAccessOperateAction.LOCK_2

    override var imageRes: Int = R.drawable.osvp_lock_2_icon
    override var buttonId: String = "main_access_door_lock_2"

    init {
        // The lock-2 icon has already been assigned to imageRes by its initializer, which runs
        // first.
        bindNormalImageRes(imageRes)
    }

    /**
     * Turned off here, matching the lock-1 button. The open, close and keep buttons leave the base
     * value.
     */
    override val allowDoorActionDelegateFallback: Boolean = false

    override fun operate(
        delegate: OSVPAccessDoorActionDelegate,
        playResource: IOSVPPlayResource?,
        callback: (isSuccess: Boolean, errorInfo: String) -> Unit
    ) {
        // 锁控制暂未实现
    }
}
