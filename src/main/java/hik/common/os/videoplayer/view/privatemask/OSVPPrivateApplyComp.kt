/*
 * Registers the privacy-mask apply component under its component key and hands out the editable
 * button that drives it. The view is hidden both when it loads and when the screen is rotated. The
 * button reaches this component's current control to read and change the cached mask state.
 */
package hik.common.os.videoplayer.view.privatemask

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer

open class OSVPPrivateApplyComp(fragment: BasePlayFragment) : BaseViewComp(fragment), IEditableButtonContainer {

    override val key: ComponentKey = ComponentKey.PRIVATE_APPLY

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        TODO("Not yet implemented")
    }
    /**
     * Each access returns a new button instance bound to this component.
     */
    override val editableButton: ICustomEditableButton get() {
        return OSVPPrivateApplyEditableButton(this)
    }

    override val viewDisplayType = ViewDisplayType.MULTIPLE
    override val displayViewOnLoad = false
    override val displayViewOnOrientate = false

}
