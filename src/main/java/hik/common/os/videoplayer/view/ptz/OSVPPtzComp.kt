/*
 * Declares the PTZ component: an operation view for multiple windows that is shown on load, and a
 * bottom page that stays hidden until it is asked for. Landscape and portrait each get their own
 * fragment and view. Showing the page hides the FEC, alarm output and door control pages. Hiding
 * the page, or leaving single-window split mode, stops PTZ if it is open.
 */
package hik.common.os.videoplayer.view.ptz

import android.content.Context
import android.os.Bundle
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.ptz.OSVPPtzEditableButton
import hik.common.os.videoplayer.view.window.ptz.OSVPPtzOperationView
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

open class OSVPPtzComp(fragment: BasePlayFragment): BaseFragmentComp(fragment), IEditableButtonContainer {

    override val key: IComponentKey = ComponentKey.PTZ

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.MULTIPLE

    override val displayViewOnLoad: Boolean = true

    override val displayPageOnLoad: Boolean = false

    override val pageDisplayType: PageDisplayType = PageDisplayType.BOTTOM

    override val displayViewOnOrientate: Boolean = false

    override val displayPageOnOrientate: Boolean = false

    /**
     * Returns null, so no control is built through this factory; hidePage acts only when
     * curCompControl is an OSVPPtzControl.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? = null

    override fun createLandFragment(): IBaseCompFragment = OSVPPtzLandFragment()

    /**
     * The flag is true for the landscape view and false for the portrait one in createPortView;
     * otherwise both are the same view class.
     */
    override fun createLandView(context: Context): WindowAttView? = OSVPPtzOperationView(context, true)

    override fun createPortFragment(): IBaseCompFragment = OSVPPtzPortFragment()

    override fun createPortView(context: Context): WindowAttView? = OSVPPtzOperationView(context, false)

    override fun getContainerId(): Int {
        // In portrait with play mode 257 the page goes into the independent container
        if (OSVPScreenUtils.isPortrait(fragment.context) && playMode == 257) {
            return compContainer.independentContainer
        }
        return super.getContainerId()
    }

    var windowScaleRatio: Float? = null
    override val editableButton: ICustomEditableButton = OSVPPtzEditableButton(this@OSVPPtzComp)

    override fun displayPage(target: IOSVPPlayResource?, arg: Bundle?) {
        super.displayPage(target, arg)
        (getComponent(ComponentKey.FEC) as BaseFragmentComp?)?.hidePage(null)
        (getComponent(ComponentKey.ALARM_OUTPUT) as BaseFragmentComp?)?.hidePage(null)
        (getComponent(ComponentKey.DOOR_CONTROL) as BaseFragmentComp?)?.hidePage(null)
    }

    override var windowMode: WindowSplitMode
        get() = super.windowMode
        set(value) {
            // Any mode other than ONE hides the page first, and through hidePage stops PTZ, before
            // the new mode is stored.
            if (value != WindowSplitMode.ONE) {
                hidePage(null)
            }
            super.windowMode = value
        }

    override fun hidePage(target: IOSVPPlayResource?) {
        super.hidePage(target)
        // The as? cast yields null when no control is current or it has another type, and then
        // nothing is stopped; the isPTZOpen check avoids stop callbacks when PTZ is already
        // closed.
        val control = curCompControl as? OSVPPtzControl
        if (control != null && control.isPTZOpen()) {
            control.stopPtzControl()
        }
    }
}
