package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.tools.IOperationButton

/**
 * Pairs the close button with its own key. The key is assigned first, and the button receives this
 * component during construction.
 */
class OSVPAccessDoorCloseComponent(
    fragment: BasePlayFragment
) : BaseOSVPAccessDoorComponent(fragment) {

    override val key: IComponentKey = OSVPAccessDoorCloseKey
    override val operationButton: IOperationButton = OSVPAccessDoorCloseButton(this)
}
