/*
 * Defines two access layout modes, each paired with a window split: COLLAPSED uses one window and
 * EXPANDED uses the large video wall's split.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallMode
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

enum class OSVPAccessLayoutMode(val splitMode: WindowSplitMode) {
    COLLAPSED(WindowSplitMode.ONE),
    EXPANDED(OSVPVideoWallMode.LARGE.legacySplitMode),
    ;

    val isExpanded: Boolean
        get() = this == EXPANDED
}
