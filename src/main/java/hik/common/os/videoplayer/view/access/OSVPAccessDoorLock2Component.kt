package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.tools.IOperationButton

/**
 * Pairs the lock-2 button with its own key. The key is assigned first, and the button receives
 * this component during construction.
 */
class OSVPAccessDoorLock2Component(
    fragment: BasePlayFragment
) : BaseOSVPAccessDoorComponent(fragment) {

    override val key: IComponentKey = OSVPAccessDoorLock2Key
    override val operationButton: IOperationButton = OSVPAccessDoorLock2Button(this)
}
