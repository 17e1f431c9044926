/*
 * Defines a component under ComponentKey.AI_SEARCH that shows OSVPAiSearchFragment as a page in
 * both orientations and has no window-attached view. displayPage shows the page only while the
 * window split mode is ONE; in any other split it hides the page. The page is not shown
 * automatically on load or on orientation change. In landscape its display depends on the main
 * tool bar component. Both orientations use a page display time of 5.
 */
package hik.common.os.videoplayer.view.aisearch

import android.content.Context
import android.os.Bundle
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

abstract class OSVPAiSearchComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment) {

    override val key: IComponentKey
        get() = ComponentKey.AI_SEARCH

    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

    override fun createPortFragment(): IBaseCompFragment? {
        // Each call returns a new fragment instance. The landscape factory does the same.
        return OSVPAiSearchFragment()
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override fun createLandFragment(): IBaseCompFragment? {
        return OSVPAiSearchFragment()
    }

    override fun displayPage(target: IOSVPPlayResource?, arg: Bundle?) {
        // In any split other than single-window, a display request hides the page instead.
        if (windowMode == WindowSplitMode.ONE) {
            super.displayPage(target, arg)
        } else {
            hidePage()
        }
    }

    /**
     * With all four of these flags false, neither the page nor the view appears by itself on load
     * or rotation.
     */
    override val displayPageOnLoad: Boolean
        get() = false

    override val displayPageOnOrientate: Boolean
        get() = false

    override val displayViewOnLoad: Boolean
        get() = false

    override val displayViewOnOrientate: Boolean
        get() = false

    override val landDisplayDependsOnComponent: ComponentKey
        get() = ComponentKey.MAIN_TOOL_BAR

    /**
     * No AI-search-specific control is used; the generic BaseCompControl wraps the play control.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return BaseCompControl(playControl)
    }

    /**
     * A click hides the page in portrait but not in landscape. Both flags are vars, so they can be
     * changed at runtime.
     */
    override var landPageDisplayHideOnClick: Boolean = false

    override val landPageDisplayTime: Int
        get() = 5

    override var portPageDisplayHideOnClick: Boolean = true

    override val portPageDisplayTime: Int
        get() = 5

    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.UNITY

}
