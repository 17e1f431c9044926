/*
 * Supplies the play window layout manager with an aspect ratio picked from the current split mode,
 * and a top gravity. Reading windowRatio always recomputes it from windowMode, so a value given to
 * the setter goes to the parent but is not what this getter returns.
 */
package hik.common.os.videoplayer.view.playview

import android.content.Context
import android.view.Gravity
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowLayoutManager
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 单个播放窗口大小设置
 *
 */
class OSVPPlayWindowLayoutManager(context: Context, val isPad: Boolean) :
    PlayWindowLayoutManager(context) {
    companion object {
        const val RATIO_16_9 = 9f / 16f
        const val RATIO_4_3 = 3f / 4f
    }

    override var windowRatio: Float
        get() = getWindowRatioByWindowMode(windowMode)
        set(value) {
            super.windowRatio = value
        }

    override var gravity: Int = Gravity.TOP

    /**
     * On a pad this returns 0. Otherwise SIXTEEN mode gives 3/4 (0.75) and every other mode gives
     * 9/16 (0.5625).
     */
    fun getWindowRatioByWindowMode(windowSplitMode: WindowSplitMode): Float {
        if (isPad) {
            return 0f
        }
        return if (windowSplitMode == WindowSplitMode.SIXTEEN) {
            RATIO_4_3
        } else {
            RATIO_16_9
        }
    }
}
