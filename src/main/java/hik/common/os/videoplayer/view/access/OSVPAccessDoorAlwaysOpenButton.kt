/*
 * Defines the keep-open door button, which binds the KEEP_OPEN action to the door action delegate.
 * It reads its active state from isDoorAlwaysOpenActive and hands each operate call to
 * operateKeepOpen, passing the caller's callback through unchanged.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.OSVPAccessDoorActionDelegate
import hik.common.os.videoplayer.callback.OSVPAccessOperateAction
import hik.common.os.videoplayer.model.IOSVPPlayResource

internal class OSVPAccessDoorAlwaysOpenButton(
    component: BaseOSVPAccessDoorComponent
) : BaseOSVPAccessDoorButton(component) {

    override val operateAction: OSVPAccessOperateAction
        get() = OSVPAccessOperateAction.KEEP_OPEN

    override var imageRes: Int = R.drawable.osvp_always_unlock
    override var buttonId: String = "main_access_door_always_open"

    init {
        // Runs after the imageRes initializer above, so the always-unlock drawable is the one
        // bound.
        bindNormalImageRes(imageRes)
    }

    /**
     * Gate-control normal icon, kept apart from imageRes.
     */
    override fun getGateCtrlNormalImageRes(): Int = R.drawable.osvp_remain_open

    override fun resolveActivated(
        delegate: OSVPAccessDoorActionDelegate,
        playResource: IOSVPPlayResource?
    ): Boolean {
        return delegate.isDoorAlwaysOpenActive(playResource)
    }

    override fun operate(
        delegate: OSVPAccessDoorActionDelegate,
        playResource: IOSVPPlayResource?,
        callback: (isSuccess: Boolean, errorInfo: String) -> Unit
    ) {
        delegate.operateKeepOpen(playResource, callback)
    }
}
