/*
 * Implements the "more" button: a click hides any main toolbar, playback panel and title bar among
 * the owning component's sibling components, then shows the owning component's own page. It is
 * listed in the more-button bar only in landscape with play mode 4096 or 256, and never in the
 * shortcut bar. Its refresh hook leaves it unchanged.
 */
package hik.common.os.videoplayer.view.tools.more

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarComp
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackPanelComp
import hik.common.os.videoplayer.view.titlebar.OSVPTitleBarComp
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 更多按钮
 */
class OSVPMoreButton(val component: BaseFragmentComp) : CustomEditableButton(component) {

    override val addShortcutButtonEventId: Int = 0

    override val landscapeClickKey: Int
        get() = 0

    override var buttonId: String = "main_more"

    override var imageRes: Int = R.drawable.osvp_common_more_white

    override var buttonEnable: Boolean = true

    override var isVisible: Boolean = true

    override val clickKey: Int
        get() = 0

    override var buttonSequenceId: Int = 99

    override var buttonActivated = false

    override var buttonNameRes: Int = R.string.hcc_more_name

    override val isVisibleInMoreButtonBar: Boolean get() {
        return isLandscape() && (playMode == 4096 || playMode == 256)
    }

    override val isVisibleInShortcutButtonBar: Boolean get() {
        return false
    }

    override fun onButtonOperationClick() {
        component.components.forEach {
            if (it is OSVPMainToolbarComp) {
                it.hidePage()
            }

            // On a pad (playParam.isPad true) the title bar stays visible; on other devices it is
            // hidden with the other panels.
            if (it is OSVPTitleBarComp && !component.playParam.isPad) {
                it.hidePage()
            }

            if (it is OSVPPlaybackPanelComp) {
                it.hidePage()
            }
        }
        // This runs after the loop, so the page opens only once the panels are hidden.
        component.displayPage()
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
    }
}
