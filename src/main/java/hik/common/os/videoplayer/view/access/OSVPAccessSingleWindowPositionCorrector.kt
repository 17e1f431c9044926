/*
 * Moves the single preview window below the reserved title area by adjusting the layout manager's
 * offsetTop. It runs only in single-window mode, when the fragment's access layout is expanded and
 * the screen is not landscape. If OSVPAccessLayoutInsets gives a positive expected offset, that
 * offset is applied. If the expected offset is zero while the first child's top sits above the
 * title bottom, the window is centred in the window group instead.
 */
package hik.common.os.videoplayer.view.access

import com.blankj.utilcode.util.LogUtils

import hik.common.os.videoplayer.widget.windowgroup.PlayWindowLayoutManager

class OSVPAccessSingleWindowPositionCorrector(private val fragment: OSVPAccessFragment) {

    companion object {

        private const val TAG = "AccessWindowCorrector"
    }

    fun correctIfNeeded() {
        // The checks below run in order, and any failing one ends the call without changing
        // offsetTop.
        if (!OSVPAccessLayoutInsets.singleWindowOnly) return
        if (!fragment.accessLayoutModeRef().isExpanded || OSVPAccessLayoutInsets.isLandscape) return

        val windowGroup = fragment.windowGroup
        // A group with zero width or height has not been laid out yet, so child positions would be
        // meaningless.
        if (windowGroup.width <= 0 || windowGroup.height <= 0) return

        val layoutManager = fragment.layoutManager as? PlayWindowLayoutManager ?: return
        val titleBottom = OSVPAccessLayoutInsets.topReservedHeight
        if (windowGroup.childCount == 0) return
        val childView = windowGroup.getChildAt(0) ?: return
        // childView.top is relative to the group, so the group's own top is added to compare
        // against titleBottom.
        val childActualTop = windowGroup.top + childView.top

        LogUtils.d(
            TAG,
            "correctIfNeeded: childActualTop=$childActualTop titleBottom=$titleBottom " +
                "expectedOffset=${OSVPAccessLayoutInsets.singleWindowTopOffset} " +
                "currentOffsetTop=${layoutManager.offsetTop}" +
                " windowGroupTop=${windowGroup.top} childTopInGroup=${childView.top} windowGroupHeight=${windowGroup.height}"
        )

        // 优先用期望偏移修正
        val expectedOffset = OSVPAccessLayoutInsets.singleWindowTopOffset
        // After setting offsetTop, the call returns at once; the fallback below never runs in the
        // same call. A negative expected offset takes neither path.
        if (expectedOffset > 0 && layoutManager.offsetTop != expectedOffset) {
            LogUtils.d(TAG, "correctIfNeeded: 修正 offsetTop 从 ${layoutManager.offsetTop} 到 $expectedOffset")
            layoutManager.offsetTop = expectedOffset
            layoutManager.requestLayout()
            return
        }

        // 兜底：期望值为0但子View仍然侵入标题区时，
        // 按窗口组高度与单窗口高度的差值居中修正
        if (expectedOffset == 0 && childActualTop < titleBottom) {
            val windowGroupHeight = windowGroup.height
            val singleWindowHeight = OSVPAccessLayoutInsets.singleWindowHeight
            if (windowGroupHeight > 0 && singleWindowHeight > 0 && windowGroupHeight > singleWindowHeight) {
                // Example: a group height of 1000 and a single window height of 600 give (1000 -
                // 600) / 2 = 200.
                val correctedOffset = ((windowGroupHeight - singleWindowHeight) / 2).coerceAtLeast(0)
                if (correctedOffset > 0 && layoutManager.offsetTop != correctedOffset) {
                    LogUtils.d(TAG, "correctIfNeeded: 兜底修正 offsetTop 从 ${layoutManager.offsetTop} 到 $correctedOffset")
                    layoutManager.offsetTop = correctedOffset
                    layoutManager.requestLayout()
                }
            }
        }
    }
}
