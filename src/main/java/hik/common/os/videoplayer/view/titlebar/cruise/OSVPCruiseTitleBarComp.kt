/*
 * Registers the cruise title bar as the TITLE component with SINGLE display. It is shown as a
 * fragment page on load and on orientation change, never as a window view. Both orientations use
 * the same portrait fragment, and OSVPCruiseTitleBarController is its control. Landscape behaviour
 * differs between pads and other devices.
 */
package hik.common.os.videoplayer.view.titlebar.cruise

import android.content.Context

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView

/**
 * 巡航标题视图
 */
class OSVPCruiseTitleBarComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment) {
    override val key: IComponentKey = ComponentKey.TITLE

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.SINGLE

    override val displayPageOnLoad: Boolean = true

    override val displayPageOnOrientate: Boolean = true

    override val displayViewOnLoad: Boolean = false

    override val displayViewOnOrientate: Boolean = false

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPCruiseTitleBarController(playControl)
    }

    /**
     * Both view factories return null, and the view display flags are false, so only the fragment
     * page is ever shown.
     */
    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override fun createPortFragment(): IBaseCompFragment {
        return OSVPCruiseTitleBarPortFragment()
    }

    /**
     * Landscape reuses the portrait fragment class, so both orientations share the same layout and
     * click handling.
     */
    override fun createLandFragment(): IBaseCompFragment {
        return OSVPCruiseTitleBarPortFragment()
    }

    /**
     * On a pad the landscape page depends on no component; on other devices it depends on
     * MAIN_TOOL_BAR.
     */
    override val landDisplayDependsOnComponent: IComponentKey?
        get() = if (isPad()) null else ComponentKey.MAIN_TOOL_BAR

    /**
     * Returns 0 on a pad and 5 otherwise.
     */
    override val landPageDisplayTime: Int
        get() = if (isPad()) 0 else 5

    override var landPageDisplayHideOnClick: Boolean = false
}
