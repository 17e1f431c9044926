/*
 * Registers the denoising feature as a player component under the DENOISING key. It supplies a
 * control that sends the level to the play engine, a landscape level picker and a portrait level
 * picker. Neither the view nor the page is shown automatically on load or after an orientation
 * change, so the picker appears only when something opens it.
 */
package hik.common.os.videoplayer.view.denoising

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.denoising.OSVPDenoisingEditableButton

class OSVPDenoisingComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment),
    IEditableButtonContainer {

    override val key: IComponentKey
        get() = ComponentKey.DENOISING
    override val displayViewOnLoad = false

    override val displayViewOnOrientate = false

    override val displayPageOnLoad = false

    override val displayPageOnOrientate = false

    override val viewDisplayType = ViewDisplayType.MULTIPLE

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPDenoisingControl(playControl)
    }

    override fun createLandFragment(): IBaseCompFragment {
        return OSVPDenoisingLevelSelectLandDialog()
    }

    override fun createPortFragment(): IBaseCompFragment {
        return OSVPDenoisingLevelSelectPortDialog()
    }

    /**
     * Written as a getter, so each read builds a new button bound to this component instead of
     * reusing one instance.
     */
    override val editableButton: ICustomEditableButton get() = OSVPDenoisingEditableButton(this)
}
