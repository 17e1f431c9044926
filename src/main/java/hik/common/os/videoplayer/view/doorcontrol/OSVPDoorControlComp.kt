/*
 * Registers the door-control panel as a bottom page of the play fragment, with separate landscape
 * and portrait fragments. The panel and its view appear only when displayed explicitly, never on
 * load or rotation. Showing the panel hides the fisheye, PTZ and alarm-output pages so they do not
 * share the bottom area with it. Hiding the panel stops door control if it is still open and the
 * current control is a door-control one.
 */
package hik.common.os.videoplayer.view.doorcontrol

import android.os.Bundle

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPDoorControlInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.doorcontrol.OSVPDoorControlEditableButton

open class OSVPDoorControlComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment),
        IEditableButtonContainer {

    override val key: IComponentKey = ComponentKey.DOOR_CONTROL

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.MULTIPLE

    override val pageDisplayType: PageDisplayType = PageDisplayType.BOTTOM

    /**
     * All four flags are false, so neither the page nor the view opens by itself on load or on
     * orientation change.
     */
    override val displayPageOnOrientate: Boolean = false
    override val displayPageOnLoad: Boolean = false
    override val displayViewOnOrientate: Boolean = false
    override val displayViewOnLoad: Boolean = false

    var mDoorControlList: List<IOSVPDoorControlInfo>? = null

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return null
    }

    override fun createLandFragment(): IBaseCompFragment? {
        return OSVPDoorControlLandFragment()
    }

    override fun createPortFragment(): IBaseCompFragment? {
        return OSVPDoorControlPortFragment()
    }

    override fun displayPage(target: IOSVPPlayResource?, arg: Bundle?) {
        // The base display runs first. The other bottom-page components are then hidden, and any
        // of them that is absent is skipped.
        super.displayPage(target, arg)
        (getComponent(ComponentKey.FEC) as BaseFragmentComp?)?.hidePage()
        (getComponent(ComponentKey.PTZ) as BaseFragmentComp?)?.hidePage()
        (getComponent(ComponentKey.ALARM_OUTPUT) as BaseFragmentComp?)?.hidePage()
    }

    /**
     * This getter builds a new button on every read, each one tied to this component.
     */
    override val editableButton: ICustomEditableButton get() {
        return OSVPDoorControlEditableButton(this)
    }

    override fun hidePage(target: IOSVPPlayResource?) {
        super.hidePage(target)
        (curCompControl as? OSVPDoorControlControl)?.run {
            // Stop is only called while door control is open, so closing an idle panel triggers no
            // stop.
            if (isDoorControlOpen()) {
                onDoorControlStop()
            }
        }
    }
}
