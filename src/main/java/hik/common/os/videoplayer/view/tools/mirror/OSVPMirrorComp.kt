/*
 * Mirror-flip component: it creates an OSVPMirrorControl as its control, uses the MULTIPLE display
 * type and stays hidden on load and after orientation changes. Its editable button is the entry
 * point: a click on OSVPMirrorEditableButton calls the control, which runs the flip on the
 * live-view play control.
 */
package hik.common.os.videoplayer.view.tools.mirror

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer

/**
 * 功能介绍：镜像翻转组件类
 */
class OSVPMirrorComp(fragment: BasePlayFragment) : BaseViewComp(fragment),
    IEditableButtonContainer {

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPMirrorControl(playControl)
    }

    override val key: ComponentKey
        get() = ComponentKey.MIRROR

    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.MULTIPLE

    /**
     * 组件是否在构建后直接显示
     */
    override val displayViewOnLoad: Boolean
        get() = false

    /**
     * 组件是否在横竖屏切换时是否显示
     */
    override val displayViewOnOrientate: Boolean
        get() = false

    /**
     * This is a getter rather than a stored value, so every read constructs a new
     * OSVPMirrorEditableButton bound to this component.
     */
    override val editableButton: ICustomEditableButton get() = OSVPMirrorEditableButton(this)
}
