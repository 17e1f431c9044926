/*
 * Plugs a daily-report event detail panel into the play fragment's component system. The control
 * is a plain BaseCompControl around the play control, and the only UI it supplies is a
 * DailyReportEventDetailFragment for portrait. It creates no views and no landscape fragment, and
 * the page is set to show at the bottom.
 */
package hik.common.os.videoplayer.dailyreport

import android.content.Context
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView

/**
 * 日报事件详情页面面板
 */
class DailyReportEventDetailComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment) {

    /**
     * No subclass is used here; the base control alone wraps the given play control.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return BaseCompControl(playControl)
    }

    override val key: IComponentKey = ComponentKey.LIVEVIEW_PANEL

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY

    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override fun createPortFragment(): IBaseCompFragment? {
        return DailyReportEventDetailFragment()
    }

    override fun createLandFragment(): IBaseCompFragment? {
        return null
    }

    override val pageDisplayType: PageDisplayType = PageDisplayType.BOTTOM

    override val displayViewOnLoad: Boolean = true

    /**
     * Unlike the page flag below, the view is not flagged for orientation changes, and both view
     * factories return null anyway.
     */
    override val displayViewOnOrientate: Boolean = false

    override val displayPageOnLoad: Boolean = true

    override val displayPageOnOrientate: Boolean = true
}
