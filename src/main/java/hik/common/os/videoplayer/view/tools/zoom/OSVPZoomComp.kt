/*
 * Plugs digital zoom into the player as a fragment component under ComponentKey.ZOOM. It supplies
 * an OSVPZoomSdkController as its control, an OSVPZoomView for each orientation, and a toolbar
 * button plus an editable button that act on that control. Page and view are shown both on load
 * and on orientation change. No fragment is created for either orientation, so all zoom UI lives
 * in the views.
 */
package hik.common.os.videoplayer.view.tools.zoom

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
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer
import hik.common.os.videoplayer.view.window.zoom.OSVPZoomView

open class OSVPZoomComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment), IEditableButtonContainer, IOperationButtonContainer {

    override val key: ComponentKey
        get() = ComponentKey.ZOOM

    override val displayPageOnLoad: Boolean
        get() = true
    override val displayPageOnOrientate: Boolean
        get() = true
    override val displayViewOnLoad: Boolean
        get() = true
    override val displayViewOnOrientate: Boolean
        get() = true

    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.UNITY

    /**
     * Both buttons receive this component and read its current control and play resource when they
     * are refreshed or clicked.
     */
    override val operationButton: IOperationButton? = OSVPZoomButton(this)
    override val editableButton: ICustomEditableButton? = OSVPZoomEditableButton(this)

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return OSVPZoomSdkController(playControl)
    }

    override fun createLandFragment(): IBaseCompFragment? {
        return null
    }

    /**
     * Landscape and portrait differ only in the boolean given to OSVPZoomView: true here, false in
     * createPortView.
     */
    override fun createLandView(context: Context): WindowAttView? {
        return OSVPZoomView(
            context,
            true
        )
    }

    override fun createPortFragment(): IBaseCompFragment? {
        return null
    }

    override fun createPortView(context: Context): WindowAttView? {
        return OSVPZoomView(
            context,
            false
        )
    }

}
