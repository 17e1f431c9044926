/*
 * Defines the one-shot close button for the CLOSE action and forwards each operate call to
 * operateCloseDoor with the caller's callback. It does not override resolveActivated, so it
 * inherits the base class's active-state logic.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.OSVPAccessDoorActionDelegate
import hik.common.os.videoplayer.callback.OSVPAccessOperateAction
import hik.common.os.videoplayer.model.IOSVPPlayResource

internal class OSVPAccessDoorCloseButton(
    component: BaseOSVPAccessDoorComponent
) : BaseOSVPAccessDoorButton(component) {

    override val operateAction: OSVPAccessOperateAction
        get() = OSVPAccessOperateAction.CLOSE

    override var imageRes: Int = R.drawable.osvp_access_lock
    override var buttonId: String = "main_access_door_close"

    init {
        // The lock drawable is already assigned, because initializers run in textual order before
        // this block.
        bindNormalImageRes(imageRes)
    }

    /**
     * Gate-control normal icon, separate from imageRes.
     */
    override fun getGateCtrlNormalImageRes(): Int = R.drawable.osvp_close_barrier

    override fun operate(
        delegate: OSVPAccessDoorActionDelegate,
        playResource: IOSVPPlayResource?,
        callback: (isSuccess: Boolean, errorInfo: String) -> Unit
    ) {
        delegate.operateCloseDoor(playResource, callback)
    }
}
