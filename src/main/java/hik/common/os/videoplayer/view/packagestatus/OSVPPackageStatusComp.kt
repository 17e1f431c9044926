/*
 * Registers the package-status component, whose views are hidden on load and on orientation
 * change. It builds the same exception view for landscape and portrait, and a package status
 * control for each play control. Because the button and message rules depend on the split mode,
 * every control re-applies its stored state when the window mode changes.
 */
package hik.common.os.videoplayer.view.packagestatus

import android.content.Context

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView

/**
 * key = ComponentKey.PACKAGE_STATUS
 */
open class OSVPPackageStatusComp(fragment: BasePlayFragment) : BaseViewComp(fragment) {

    override val displayViewOnLoad = false

    override val displayViewOnOrientate = false

    override val viewDisplayType = ViewDisplayType.MULTIPLE

    override val key: IComponentKey = ComponentKey.PACKAGE_STATUS

    init {
        // Controls with no stored state ignore the refresh.
        addWindowModeChangeListener { _, _ ->
            getAllCompControl<OSVPPackageStatusControl>().forEach { control ->
                control.refreshPackageStatusViewState()
            }
        }
    }

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return OSVPPackageStatusControl(playControl)
    }

    override fun createLandView(context: Context): WindowAttView? {
        return OSVPPackageExceptionView(context)
    }

    override fun createPortView(context: Context): WindowAttView? {
        return OSVPPackageExceptionView(context)
    }

}
