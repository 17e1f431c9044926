/*
 * An abstract component for the white light alarm. It shows its view in multiple windows, and
 * never on load or on orientation change. It exposes an editable toggle button. Subclasses supply
 * the control that actually changes the device state, and the button reaches that control through
 * the component's current control.
 */
package hik.common.os.videoplayer.view.tools.lightalarm

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer

/**
 * @description 白光报警组件
 */

abstract class OSVPLightAlarmComp(fragment: BasePlayFragment)
    : BaseViewComp(fragment), IEditableButtonContainer
{
    override val key: ComponentKey
        get() = ComponentKey.WHITE_LIGHT_ALARM

    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.MULTIPLE

    override val displayViewOnOrientate: Boolean
        get() = false

    override val displayViewOnLoad: Boolean
        get() = false

    // A new button object is built on every read, so field values set on one instance are not kept
    // for the next read.
    override val editableButton: ICustomEditableButton get() {
        return OSVPLightAlarmEditableButton(this)
    }

    // The return type is narrowed to OSVPLightAlarmControl, and a subclass may return null, in
    // which case the button's click does nothing.
    abstract override fun createControl(playControl: OSVPBasePlayControl): OSVPLightAlarmControl?
}
