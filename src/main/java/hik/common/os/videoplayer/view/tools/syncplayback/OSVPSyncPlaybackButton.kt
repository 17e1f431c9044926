/*
 * Describes the synchronous playback entry of the editable button bar for a BaseViewComp, placed
 * by play mode and orientation alone. Only in play mode 4096 and landscape does it take a default
 * position from the shared sequence map and appear in the more-button bar. Otherwise its sequence
 * id is -1 and it stays hidden there. It never appears in the shortcut bar, and onRefreshButton
 * recomputes the position so a later orientation or mode change is picked up.
 */
package hik.common.os.videoplayer.view.tools.syncplayback

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPSyncPlaybackButton(private val component: BaseViewComp) : CustomEditableButton(component) {
    override var buttonId: String = "main_sync_playback"
    override var buttonNameRes: Int = 0
    override var imageRes: Int = R.drawable.osvp_ic_common_synchronous
    override val clickKey: Int
        get() = 0
    override val landscapeClickKey: Int
        get() = 0
    override val addShortcutButtonEventId: Int
        get() = 0

    override var buttonEnable: Boolean = true
    override var buttonActivated: Boolean = false
    override var isVisible: Boolean = true

    /**
     * Computed at construction, after buttonId above has been set, because getSequenceId uses
     * buttonId as its map key.
     */
    override var buttonSequenceId = getSequenceId()

    /**
     * Example: play mode 4096 in portrait gives -1; in landscape it gives the map entry for
     * "main_sync_playback", or 0 if the map has none.
     */
    private fun getSequenceId(): Int {
        return when (component.playMode) {
            256 -> -1
            4096 -> {
                if (this.isLandscape())
                    CustomEditableButton.buttonPlaybackDefaultSequenceMap[buttonId] ?: 0
                else
                    -1
            }
            else -> -1
        }
    }

    override val isVisibleInShortcutButtonBar: Boolean get() {
        return false
    }

    override val isVisibleInMoreButtonBar: Boolean get() {
        return when (component.playMode) {
            256 -> false
            4096 -> {
                if (this.isLandscape())
                    true
                else
                    false
            }
            else -> false
        }
    }

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
    }


    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        buttonSequenceId = getSequenceId()
        imageRes = R.drawable.osvp_ic_common_synchronous
    }
}
