/*
 * Provides the video-wall variant of the basic toolbar component. It registers under the basic
 * toolbar key as a root page that is displayed on load and on orientation change. Of the four
 * fragment and view factories, only the portrait fragment factory returns something.
 * createPortFragment creates the bottom toolbar fragment, links it back to this component, stores
 * it as toolbarOwner and then passes it to each entry of buttonList so that entry can add its
 * buttons.
 */
package hik.common.os.videoplayer.view.basictoolbar.videowall

import android.content.Context

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.basictoolbar.OSVPBasicToolBarControl
import hik.common.os.videoplayer.view.basictoolbar.OSVPBasicToolbarComp

class OSVPVideoWallBasicToolbarComp(fragment: BasePlayFragment) :
    OSVPBasicToolbarComp(fragment) {
    override val key: IComponentKey
        get() = ComponentKey.BASIC_TOOL_BAR
    override val pageDisplayType: PageDisplayType
        get() = PageDisplayType.ROOT
    override val displayPageOnLoad: Boolean
        get() = true
    override val displayPageOnOrientate: Boolean
        get() = true

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPBasicToolBarControl(playControl)
    }

    /**
     * Landscape gets neither a fragment nor a view, so the toolbar exists only in portrait.
     */
    override fun createLandFragment(): IBaseCompFragment? {
        return null
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override fun createPortFragment(): IBaseCompFragment {
        val result = OSVPVideoWallBottomToolbarFragment()
        result.setComponent(this)
        // toolbarOwner has to be assigned before the loop, because each bar reads it through
        // toolbarOwner!! and would throw while it is still null.
        toolbarOwner = result

        for (bar in buttonList) {
            bar.onAddButtonBar(toolbarOwner!!)
        }
        return result
    }

    override fun createPortView(context: Context): WindowAttView? {
        return null
    }
}
