package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.tools.IOperationButton

/**
 * Pairs the keep-open button with its own key. The key is assigned first, and the button receives
 * this component before its constructor has finished.
 */
class OSVPAccessDoorAlwaysOpenComponent(
    fragment: BasePlayFragment
) : BaseOSVPAccessDoorComponent(fragment) {

    override val key: IComponentKey = OSVPAccessDoorAlwaysOpenKey
    override val operationButton: IOperationButton = OSVPAccessDoorAlwaysOpenButton(this)
}
