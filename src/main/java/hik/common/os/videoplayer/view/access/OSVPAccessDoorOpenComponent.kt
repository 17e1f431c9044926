/*
 * Binds the door-open component to its own key and to an OSVPAccessDoorOpenButton built with this
 * component; everything else comes from BaseOSVPAccessDoorComponent.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.tools.IOperationButton

// 门禁开门操作按钮组件
class OSVPAccessDoorOpenComponent(fragment: BasePlayFragment) : BaseOSVPAccessDoorComponent(fragment) {

    override val key: IComponentKey = OSVPAccessDoorOpenKey

    override val operationButton: IOperationButton = OSVPAccessDoorOpenButton(this)
}
