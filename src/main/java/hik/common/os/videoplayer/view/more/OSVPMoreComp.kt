/*
 * Defines the more-buttons component: it hides both its page and its view on load and on
 * orientation change, and for display it supplies only a landscape dialog, with no portrait
 * fragment and no views. It creates an OSVPMoreControl for the play control, which the dialog
 * reaches through its controller, and it exposes an OSVPMoreButton built around itself as its
 * editable button.
 */
package hik.common.os.videoplayer.view.more

import android.content.Context
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.more.OSVPMoreButton

class OSVPMoreComp(playFragment: BasePlayFragment) : BaseFragmentComp(playFragment),
    IEditableButtonContainer {

    override val key: ComponentKey = ComponentKey.MORE_BUTTONS

    override val displayPageOnLoad = false

    override val displayPageOnOrientate = false

    override val displayViewOnLoad = false

    override val displayViewOnOrientate = false

    override val viewDisplayType = ViewDisplayType.MULTIPLE

    /**
     * The button gets this component, so it is tied to this container.
     */
    override val editableButton: ICustomEditableButton = OSVPMoreButton(this)

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        // A fresh control is made for each play control given; the dialog casts its controller
        // back to this type.
        return OSVPMoreControl(playControl)
    }

    override fun createLandFragment(): IBaseCompFragment {
        return OSVPMoreButtonLandDialog()
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override fun createPortFragment(): IBaseCompFragment? {
        return null
    }

    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

}
