/*
 * Registers the alarm-output feature as a bottom page with separate landscape and portrait
 * fragments. Showing its page hides the FEC, PTZ and door-control pages. Hiding it stops an alarm
 * output that is still open on the current OSVPAlarmOutputControl. showOutputTypeSelect opens an
 * orientation-specific type dialog. The type chosen there is forwarded to the control of the
 * current play resource.
 */
package hik.common.os.videoplayer.view.alarmoutput

import android.content.res.Configuration
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.alarmoutput.OSVPAlarmOutputEditableButton

class OSVPAlarmOutputComp(fragment: BasePlayFragment) :
    BaseFragmentComp(fragment), IEditableButtonContainer {
    private var typeSelectDialog: OSVPOutputTypeDialog? = null
    private var isChannelDialogShow: Boolean = false

    override val displayPageOnLoad: Boolean = false
    override val displayPageOnOrientate: Boolean = false
    override val displayViewOnLoad: Boolean = false
    override val displayViewOnOrientate: Boolean = false

    override val key: IComponentKey = ComponentKey.ALARM_OUTPUT

    /**
     * Returns no control. The calls below reach OSVPAlarmOutputControl only through curCompControl
     * or getCompControl, with safe or nullable casts.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return null
    }

    override fun createLandFragment(): IBaseCompFragment {
        return OSVPAlarmOutputLandFragment()
    }

    override fun createPortFragment(): IBaseCompFragment {
        return OSVPAlarmOutputPortFragment()
    }

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.MULTIPLE

    override val pageDisplayType: PageDisplayType = PageDisplayType.BOTTOM


    override fun displayPage(target: IOSVPPlayResource?, arg: Bundle?) {
        super.displayPage(target, arg)
        // The nullable casts let a missing component be skipped instead of failing.
        val fecComponent = getComponent(ComponentKey.FEC) as BaseFragmentComp?
        fecComponent?.hidePage()
        val ptzComponent = getComponent(ComponentKey.PTZ) as BaseFragmentComp?
        ptzComponent?.hidePage()
        val doorControlComponent = getComponent(ComponentKey.DOOR_CONTROL) as BaseFragmentComp?
        doorControlComponent?.hidePage()
    }

    /**
     * The getter builds a new button object on every access, so callers do not get a shared
     * instance.
     */
    override val editableButton: ICustomEditableButton get() = OSVPAlarmOutputEditableButton(this)

    override fun hidePage(target: IOSVPPlayResource?) {
        super.hidePage(target)
        // Stops the output only when isAlarmOutOpen() is true. If the control is absent or of
        // another type, nothing happens.
        if ((curCompControl as? OSVPAlarmOutputControl)?.isAlarmOutOpen() == true) {
            (curCompControl as? OSVPAlarmOutputControl)?.onAlarmOutSetStop()
        }
    }

    fun showOutputTypeSelect() {
        // Dismisses any earlier dialog first, so repeated calls do not stack two type dialogs.
        typeSelectDialog?.dismiss()

        // Orientation is read at call time. A dialog already open keeps its layout if the device
        // rotates.
        typeSelectDialog = if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            OSVPOutputTypeLandDialog()
        } else {
            OSVPOutputTypePortDialog()
        }

        typeSelectDialog!!.listener = object : OSVPOutputTypeDialog.OnTypeSelectListener {
            // The control is looked up again on each selection, so the type goes to whichever play
            // resource is current when the user picks it.
            override fun onTypeSelectListener(type: Int) {
                (getCompControl(curPlayResource) as OSVPAlarmOutputControl?)?.alarmOutput(type)
            }

            override fun onManualDismiss() {
                isChannelDialogShow = false
            }
        }

        typeSelectDialog?.let {
            // The dialog is attached to the framework's current activity, not to the fragment's
            // host, and that activity must be a FragmentActivity.
            val activity = HiFrameworkApplication.getInstance().currentActivity as FragmentActivity
            it.show(activity.supportFragmentManager, "outputTypeDialog")
        }
        // Set after show is requested. Only the listener's onManualDismiss clears it again.
        isChannelDialogShow = true
    }
}
