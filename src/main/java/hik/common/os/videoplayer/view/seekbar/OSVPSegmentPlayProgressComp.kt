/*
 * Provides the card seek bar for segment playback, shown only in portrait through an
 * OSVPSegmentPlayProgressFragment. The page is never shown automatically, and when asked to show
 * it, it appears only if the playback UI mode is 1 and the window layout is a single window.
 * Switching the split mode away from ONE hides the play view, so the bar goes away as soon as the
 * layout leaves single-window mode.
 */
package hik.common.os.videoplayer.view.seekbar

import android.content.Context
import android.os.Bundle

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.tools.ToolsConfig
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPSegmentPlayProgressComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment) {
    /**
     * Unlike the event seek bar, the page hides on click in both orientations.
     */
    override var portPageDisplayHideOnClick = true
    override var landPageDisplayHideOnClick = true

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPSegmentPlayProgressControl(playControl)
    }

    override val key: IComponentKey get() = ComponentKey.CARD_SEEK_BAR
    override val viewDisplayType: ViewDisplayType get() = ViewDisplayType.UNITY
    override fun createPortView(context: Context): WindowAttView? = null
    override fun createLandView(context: Context): WindowAttView? = null
    override fun createPortFragment(): BaseCompFragment {
        return OSVPSegmentPlayProgressFragment()
    }

    /**
     * There is no landscape fragment, so this bar has no landscape page at all.
     */
    override fun createLandFragment(): BaseCompFragment? {
        return null
    }

    /**
     * All four display flags are false, so the page appears only when displayPage is called
     * explicitly.
     */
    override val displayPageOnLoad: Boolean get() {
        return false
    }

    override val displayPageOnOrientate: Boolean get() {
        return false
    }

    override val displayViewOnLoad: Boolean get() {
        return false
    }

    override val displayViewOnOrientate: Boolean get() {
        return false
    }

    override val portPageDisplayTime: Int get() {
        return 5
    }

    override val landPageDisplayTime: Int get() {
        return 5
    }

    override val landDisplayDependsOnComponent: ComponentKey get() = ComponentKey.MAIN_TOOL_BAR

    override fun displayPage(target: IOSVPPlayResource?, arg: Bundle?) {
        // For example, mode 1 with windowMode ONE shows the page, while mode 1 with a four-window
        // split, or any other mode, hides it, so a call never leaves a stale page visible.
        if (ToolsConfig.playbackUIMode == 1 &&
                windowMode == WindowSplitMode.ONE) {
            super.displayPage(target, arg)
        } else {
            hidePage()
        }
    }

    override var windowMode: WindowSplitMode
        get() = super.windowMode
        set(value) {
            // The base setter runs first, so the new mode is already stored before the view is
            // hidden.
            super.windowMode = value
            if (value != WindowSplitMode.ONE) {
                hidePlayView(curPlayResource)
            }
        }
}
