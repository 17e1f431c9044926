/*
 * Defines the two video-wall layouts as row-by-column grids, each tied to a legacy split mode. It
 * pushes the matching split, display and arrangement values into the older shared window state and
 * the caller's callbacks.
 */
package hik.common.os.videoplayer.view.playview.videowall

import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.widget.windowgroup.WindowArrMode
import hik.common.os.videoplayer.widget.windowgroup.WindowDisplayMode
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

enum class OSVPVideoWallMode(
    val rows: Int,
    val columns: Int,
    val legacySplitMode: WindowSplitMode,
) {
    LARGE(3, 1, WindowSplitMode.VIDEO_WALL_THREE),
    SMALL(6, 2, WindowSplitMode.VIDEO_WALL_TWELVE);

    /**
     * Grid capacity: LARGE gives 3 × 1 = 3 windows and SMALL gives 6 × 2 = 12.
     */
    val maxPlayingCount = rows * columns

    fun applyLegacyWindowModeCompat(
        onSplitMode: (WindowSplitMode) -> Unit,
        onWindowDisplayMode: (WindowDisplayMode) -> Unit,
        onWindowArrMode: (WindowArrMode) -> Unit,
    ) {
        // 显式同步旧版窗口状态所用的 split/display/arr 组合。
        OSVPWindowState.splitMode = compatSplitMode
        onWindowDisplayMode(compatWindowDisplayMode)
        onSplitMode(compatSplitMode)
        onWindowArrMode(compatWindowArrMode)
    }

    val compatSplitMode: WindowSplitMode
        get() = legacySplitMode

    val compatWindowArrMode: WindowArrMode
        get() = WindowArrMode.HORIT

    val compatWindowDisplayMode: WindowDisplayMode
        get() = WindowDisplayMode(compatSplitMode)

    companion object {
        // Any split mode that no entry owns falls back to LARGE instead of throwing.
        fun fromLegacySplitMode(splitMode: WindowSplitMode): OSVPVideoWallMode =
            entries.firstOrNull { it.legacySplitMode == splitMode } ?: LARGE
    }
}
