/*
 * Registers the patrol title bar as the TITLE component of a play fragment, supplying a fragment
 * page and an OSVPPatrolTitleBarController but no window views. Both orientations get the same
 * portrait fragment. The page is shown on load and on orientation change. In landscape on non-pad
 * devices it depends on the main tool bar and uses a display time of 5. On pads it has no
 * dependency and a time of 0.
 */
package hik.common.os.videoplayer.view.titlebar.patrol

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
 *Description：巡航标题栏UI
 */
class OSVPPatrolTitleBarComp(fragment: BasePlayFragment) :
    BaseFragmentComp(fragment) {
    override fun createPortFragment(): IBaseCompFragment {
        return OSVPPatrolTitleBarPortFragment()
    }

    override fun createLandFragment(): IBaseCompFragment {
        return OSVPPatrolTitleBarPortFragment()
    }

    /**
     * Returning null for both views means this component only supplies a page, never a
     * window-attached view.
     */
    override fun createPortView(context: Context): WindowAttView? = null

    override fun createLandView(context: Context): WindowAttView? = null

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPPatrolTitleBarController(playControl)
    }

    override val key: IComponentKey = ComponentKey.TITLE

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.SINGLE

    override val displayViewOnLoad = false

    override val displayPageOnLoad = true

    override val landDisplayDependsOnComponent: IComponentKey?
        get() = if (isPad()) null else ComponentKey.MAIN_TOOL_BAR

    override val displayViewOnOrientate = false

    override val displayPageOnOrientate = true

    override val landPageDisplayTime: Int
        get() = if (isPad()) 0 else 5

    /**
     * Declared var, so it can be changed after construction; it starts false.
     */
    override var landPageDisplayHideOnClick = false
}
