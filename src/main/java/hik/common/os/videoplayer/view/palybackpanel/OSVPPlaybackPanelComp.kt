/*
 * Registers the playback panel as the component under PLAYBACK_PANEL and supplies
 * OSVPPlaybackCompControl as its control. Its content is shown as fragments on a bottom page,
 * while createPortView and createLandView return null so no window view is attached. The page is
 * shown on load and again on orientation change. In landscape, its display depends on the main
 * tool bar component.
 */
package hik.common.os.videoplayer.view.palybackpanel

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
import hik.common.os.videoplayer.view.fullscreen.play.OSVPFullscreenPlayFragment
import hik.common.os.videoplayer.view.tools.ToolsConfig

/**
 * 回放控制面板
 */
open class OSVPPlaybackPanelComp(fragment: BasePlayFragment):
    BaseFragmentComp(fragment), IOSVPPlaybackPanelComp{

    override val key: IComponentKey = ComponentKey.PLAYBACK_PANEL
    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY
    override val displayViewOnLoad: Boolean = true
    override val displayViewOnOrientate: Boolean = true
    override val displayPageOnLoad: Boolean = true
    override val displayPageOnOrientate: Boolean = true
    override val pageDisplayType: PageDisplayType = PageDisplayType.BOTTOM
    override val landDisplayDependsOnComponent: IComponentKey = ComponentKey.MAIN_TOOL_BAR

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPPlaybackCompControl(playControl)
    }

    /**
     * 回放交互模式
     * */
    override var playbackUIMode: Int
        get() = ToolsConfig.playbackUIMode
        set(value) {
            ToolsConfig.playbackUIMode = value
        }

    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    /**
     * The portrait fragment takes the corridor replay flag from the host when the host is an
     * OSVPFullscreenPlayFragment, and false for any other host.
     */
    override fun createPortFragment(): IBaseCompFragment {
        return OSVPPlaybackPanelPortFragment().apply {
            isCorridorReplayMode = (fragment as? OSVPFullscreenPlayFragment)?.isCorridorReplayMode ?: false
        }
    }

    override fun createLandFragment(): IBaseCompFragment {
        return OSVPPlaybackPanelLandFragment()
    }

}
