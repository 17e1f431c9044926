/*
 * Sets up a PlayWindowLayoutManager for the access preview. It uses one 1x1 window arranged
 * horizontally and a fixed 9/16 window ratio. It also installs an intercept listener that reports
 * scrolling as allowed and never intercepts.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context

import hik.common.os.videoplayer.widget.windowgroup.PlayWindowLayoutManager
import hik.common.os.videoplayer.widget.windowgroup.WindowArrMode
import hik.common.os.videoplayer.widget.windowgroup.WindowDisplayMode
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 出入口视频预览专用的 [PlayWindowLayoutManager]。
 *
 * - 窗口比例固定为 16:9
 */
class OSVPAccessSingleWindowLayoutManager(context: Context) : PlayWindowLayoutManager(context) {

    companion object {

        /** 出入口场景固定窗口比例（16:9） */
        private const val WINDOW_RATIO_16_9 = 9f / 16f
    }

    /**
     * Reads always return 9/16, meaning height over width for a 16:9 window. Writes still go to
     * the parent's stored value, which this getter never reads back.
     */
    override var windowRatio: Float
        get() = WINDOW_RATIO_16_9
        set(value) {
            super.windowRatio = value
        }

    init {
        // 显示模式仍然是 1x1 单窗口横向排列
        windowDisplayMode = WindowDisplayMode(WindowSplitMode.ONE, WindowArrMode.HORIT)
        // checkScrollable always answers true and onScrollIntercept always answers false, for
        // either scroll direction.
        setInterceptListener(object : OnInterceptEvent {
            override fun checkScrollable() = true

            override fun onScrollIntercept(scrollToRight: Boolean) = false
        })
    }

}
