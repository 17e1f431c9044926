/*
 * Builds the pagination component for the play fragment. It supplies an OSVPPageIndicatorControl
 * and separate landscape and portrait fragments, and registers under ComponentKey.PAGINATION. It
 * calls displayPage() again whenever the window mode or the page index is set.
 */
package hik.common.os.videoplayer.view.pageindicator

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 类说明:页面指示器组件
 *
 */
class OSVPPageIndicatorComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment) {

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPPageIndicatorControl(playControl)
    }

    override fun createLandFragment(): IBaseCompFragment {
        return OSVPPageIndicatorLandFragment()
    }

    override fun createPortFragment(): IBaseCompFragment {
        return OSVPPageIndicatorPortFragment()
    }

    override val key: IComponentKey = ComponentKey.PAGINATION

    /**
     * None of the page or view display flags are set, so the component is not displayed on load or
     * on orientation change. Instead, the setters below call displayPage().
     */
    override val displayPageOnLoad: Boolean = false
    override val displayViewOnLoad: Boolean = false
    override val displayPageOnOrientate: Boolean = false
    override val displayViewOnOrientate: Boolean = false
    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY

    override var windowMode: WindowSplitMode
        get() = super.windowMode
        set(value) {
            // The value is stored in the base first, and displayPage() is then called on every
            // assignment, even when the value has not changed.
            super.windowMode = value
            displayPage()
        }

    override var pageIndex: Int
        get() = super.pageIndex
        set(value) {
            // Same order as windowMode: store the new index, then call displayPage().
            super.pageIndex = value
            displayPage()
        }

}
