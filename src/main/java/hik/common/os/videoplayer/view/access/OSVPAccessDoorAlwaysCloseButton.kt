/*
 * Defines the keep-closed door button, which binds the KEEP_CLOSE action to the door action
 * delegate. It reads its active state from isDoorAlwaysCloseActive and hands each operate call to
 * operateKeepClose, passing the caller's callback through unchanged.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.OSVPAccessDoorActionDelegate
import hik.common.os.videoplayer.callback.OSVPAccessOperateAction
import hik.common.os.videoplayer.model.IOSVPPlayResource

internal class OSVPAccessDoorAlwaysCloseButton(
    component: BaseOSVPAccessDoorComponent
) : BaseOSVPAccessDoorButton(component) {

    override val operateAction: OSVPAccessOperateAction
        get() = OSVPAccessOperateAction.KEEP_CLOSE

    override var imageRes: Int = R.drawable.osvp_always_lock
    override var buttonId: String = "main_access_door_always_close"

    init {
        // Property initializers and init blocks run in textual order, so imageRes already holds
        // the always-lock drawable here.
        bindNormalImageRes(imageRes)
    }

    /**
     * Separate normal icon for gate control, distinct from imageRes.
     */
    override fun getGateCtrlNormalImageRes(): Int = R.drawable.osvp_disable_remain_open

    override fun resolveActivated(
        delegate: OSVPAccessDoorActionDelegate,
        playResource: IOSVPPlayResource?
    ): Boolean {
        return delegate.isDoorAlwaysCloseActive(playResource)
    }

    override fun operate(
        delegate: OSVPAccessDoorActionDelegate,
        playResource: IOSVPPlayResource?,
        callback: (isSuccess: Boolean, errorInfo: String) -> Unit
    ) {
        delegate.operateKeepClose(playResource, callback)
    }

}
