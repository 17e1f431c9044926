/*
 * Pairs the keep-closed button with its own key. The key is assigned first, and the button
 * receives this component before its constructor has finished.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.tools.IOperationButton

class OSVPAccessDoorAlwaysCloseComponent(
    fragment: BasePlayFragment
) : BaseOSVPAccessDoorComponent(fragment) {

    override val key: IComponentKey = OSVPAccessDoorAlwaysCloseKey
    override val operationButton: IOperationButton = OSVPAccessDoorAlwaysCloseButton(this)
}
