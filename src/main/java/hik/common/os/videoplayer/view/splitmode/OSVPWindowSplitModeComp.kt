package hik.common.os.videoplayer.view.splitmode

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer
import hik.common.os.videoplayer.view.tools.splitmode.OSVPSplitButton
import hik.common.os.videoplayer.view.tools.splitmode.OSVPSplitModeEditableButton

/**
 * 分屏模式组件: the split-mode button of the tool bars and the split-mode selection page it opens
 * (OSVPSplitModeSelectLandDialog, which writes the chosen mode to the play page). It keeps no
 * state per window, so it has no control. The tree holds only the landscape page; in portrait
 * there is no page to open.
 */
class OSVPWindowSplitModeComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment),
    IOperationButtonContainer,
    IEditableButtonContainer {

    override val key = ComponentKey.WINDOW_MODE

    /**
     * Built anew on each read, as the other components' buttons are.
     */
    override val operationButton: IOperationButton
        get() = OSVPSplitButton(this)

    override val editableButton: ICustomEditableButton
        get() = OSVPSplitModeEditableButton(this)

    override fun createLandFragment(): IBaseCompFragment? {
        return OSVPSplitModeSelectLandDialog()
    }

    override fun createPortFragment(): IBaseCompFragment? {
        return null
    }

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return null
    }

    /**
     * The page opens only from the button, never on load or on rotation.
     */
    override val displayPageOnLoad: Boolean = false

    override val displayPageOnOrientate: Boolean = false

    override val displayViewOnLoad: Boolean = false

    override val displayViewOnOrientate: Boolean = false

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.SINGLE
}
