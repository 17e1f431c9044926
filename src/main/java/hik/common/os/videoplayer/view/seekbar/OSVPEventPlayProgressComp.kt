/*
 * Declares the seek bar component for event playback. It supplies no window views, only a new
 * OSVPEventPlayProgressFragment for each orientation, and it builds its controller from the play
 * control. Its flags tell the base class to show the page on load and on orientation change but
 * never the views. The page display time is 5 in each orientation, and the landscape display is
 * tied to the main tool bar component.
 */
package hik.common.os.videoplayer.view.seekbar

import android.content.Context

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView

/**
 * 事件回放进度条组件
 */
class OSVPEventPlayProgressComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment) {

    /**
     * The defaults differ by orientation: the portrait page hides on click, the landscape page
     * does not, until they are set.
     */
    override var portPageDisplayHideOnClick = true
    override var landPageDisplayHideOnClick = false

    /**
     * This is the SEEK_BAR key, unlike the segment bar, which uses CARD_SEEK_BAR.
     */
    override val key: IComponentKey get() = ComponentKey.SEEK_BAR
    override val viewDisplayType get() = ViewDisplayType.UNITY
    /**
     * Both view factories return null, so the component displays only through the fragments
     * created below.
     */
    override fun createPortView(context: Context): WindowAttView? = null
    override fun createLandView(context: Context): WindowAttView? = null
    override fun createPortFragment(): BaseCompFragment {
        return OSVPEventPlayProgressFragment()
    }

    override fun createLandFragment(): BaseCompFragment {
        return OSVPEventPlayProgressFragment()
    }

    /**
     * Pages are shown automatically on load and on rotation, while the view flags stay false
     * because no views exist to show.
     */
    override val displayPageOnLoad get() = true
    override val displayPageOnOrientate get() = true
    override val displayViewOnLoad get() = false
    override val displayViewOnOrientate get() = false

    override val portPageDisplayTime get() = 5
    override val landPageDisplayTime get() = 5

    /**
     * In landscape, display depends on the main tool bar component rather than standing alone.
     */
    override val landDisplayDependsOnComponent get() = ComponentKey.MAIN_TOOL_BAR

    /**
     * Each call builds a new controller, and that controller starts polling the play time as soon
     * as it is constructed.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPEventPlayProgressControl(playControl)
    }

}
