/*
 * Door-lock component bound to ComponentKey.LOCK1: it builds one OSVPDoorLock1EditableButton for
 * itself at construction and exposes it as its editable button, while subclasses still have to
 * supply createControl.
 */
package hik.common.os.videoplayer.view.tools.lock

import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer

/**
 * 功能介绍：开门组件1
 */
abstract class OSVPDoorLock1Comp(fragment: BasePlayFragment) : BaseDoorLockComp(fragment),
    IEditableButtonContainer {

    override val key: IComponentKey
        get() = ComponentKey.LOCK1

    override val editableButton: ICustomEditableButton = OSVPDoorLock1EditableButton(this)

}
