/*
 * A component registered under the PTZ key that exists only to host the wiper button. It shows no
 * page or view on load or on orientation change. It also creates no landscape fragment, portrait
 * fragment or control of its own. The button gets its control through the component's
 * curCompControl instead. This class passes itself to the button so the button can reach that
 * control and the play mode.
 */
package hik.common.os.videoplayer.view.tools.wipers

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

open class OSVPPtzWipersComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment),
    IEditableButtonContainer {
    override val displayPageOnOrientate: Boolean = false
    override val displayViewOnOrientate: Boolean = false
    /**
     * The button is built once, when the component is constructed, and it keeps this component for
     * later lookups.
     */
    override val editableButton: ICustomEditableButton = OSVPPtzWipersEditableButton(this)
    override val viewDisplayType: ViewDisplayType = ViewDisplayType.MULTIPLE
    override val displayViewOnLoad: Boolean = false
    override val displayPageOnLoad: Boolean = false
    override fun createLandFragment(): IBaseCompFragment? {
        return null
    }

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return null
    }

    override fun createPortFragment(): IBaseCompFragment? {
        return null
    }

    override val key: IComponentKey = ComponentKey.PTZ

}
