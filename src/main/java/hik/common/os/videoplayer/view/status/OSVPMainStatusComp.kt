/*
 * Status component for the player that shows its content only as a fragment page, never as a view:
 * the page is built per orientation, and both view factories return null. State and events are
 * handled by OSVPMainStatusControl, which createControl supplies. The page is shown on load and
 * again on each orientation change. Its landscape display depends on the main toolbar component.
 * Every play-mode change shows the page again.
 */
package hik.common.os.videoplayer.view.status

import android.content.Context

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.status.controller.OSVPMainStatusControl
import hik.common.os.videoplayer.view.status.page.OSVPMainStatusPlayFragment
import hik.common.os.videoplayer.view.traffic.OSVPTrafficComp

/**
 * Description：播放器播放状态
 */
class OSVPMainStatusComp(fragment: BasePlayFragment) : OSVPTrafficComp(fragment) {

    /**
     * Both view flags are false and the view factories return null, so nothing is shown through
     * the view path.
     */
    override val displayViewOnLoad: Boolean = false

    override val displayViewOnOrientate: Boolean = false

    override val key = ComponentKey.PLAY_VIEW_STATUS

    override val viewDisplayType = ViewDisplayType.UNITY

    override val displayPageOnLoad = true

    override val displayPageOnOrientate = true

    override val portPageDisplayTime = 5

    override val landPageDisplayTime = 5

    /**
     * Portrait and landscape pages come from the same factory and differ only in the flag, false
     * here and true in createLandFragment.
     */
    override fun createPortFragment(): IBaseCompFragment? {
        return OSVPMainStatusPlayFragment.create(false)
    }

    override fun createLandFragment(): IBaseCompFragment? {
        return OSVPMainStatusPlayFragment.create(true)
    }

    override fun createLandView(context: Context): WindowAttView?
        = null

    override fun createPortView(context: Context): WindowAttView?
        = null

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl?
        = OSVPMainStatusControl(playControl)

    /**
     * Declared var so OSVPMainStatusControl can switch it: it becomes false while a VCA search is
     * active and true otherwise.
     */
    override var portPageDisplayHideOnClick: Boolean= true

    /**
     * Landscape display of this page is tied to the MAIN_TOOL_BAR component.
     */
    override val landDisplayDependsOnComponent: IComponentKey = ComponentKey.MAIN_TOOL_BAR

    override fun onPlayModeChanged(newPlayMode: Int) {
        super.onPlayModeChanged(newPlayMode)
        // Runs after the base handling, so the page comes back each time the play mode changes.
        displayPage()
    }

}
