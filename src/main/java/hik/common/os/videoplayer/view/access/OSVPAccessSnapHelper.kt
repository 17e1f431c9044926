/*
 * Turns horizontal scrolling of a RecyclerView with a PlayWindowLayoutManager into paging by the
 * RecyclerView's width. A fling of sufficient speed moves to the next or previous page boundary. A
 * scroll that ends off a boundary is snapped to the nearer one. The snapScrolling flag marks
 * scrolls this class started, so reaching IDLE after them does not trigger another snap. Nothing
 * happens until setEnabled(true) is called and attachToRecyclerView has installed both listeners.
 */
package hik.common.os.videoplayer.view.access

import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.videoplayer.widget.windowgroup.PlayWindowLayoutManager

import kotlin.math.abs

/**
 * 自定义分页吸附滚动帮助类：
 * - 滑动手势只能滚动到下一页（上一页）
 * - 滚动结束后自动吸附到最近页
 */
class OSVPAccessSnapHelper(private val recyclerView: RecyclerView) {

    /**
     * Flings slower than the platform's scaled minimum velocity are left to the RecyclerView.
     */
    private val minFlingVelocity = ViewConfiguration.get(recyclerView.context).scaledMinimumFlingVelocity
    private var enabled = false

    /** 吸附滚动进行标记（用于区分吸附滚动和手动滑动） */
    private var snapScrolling = false

    /** 滚动结束监听：吸附到当前页 */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // A DRAGGING state clears the flag, so a manual drag that interrupts a snap is still
        // snapped when it ends.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (!enabled) return
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    // 手指按下，重置吸附标记
                    snapScrolling = false
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    // fling 滚动中
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // 滚动结束：如果不是吸附滚动，则吸附到当前页
                    if (!snapScrolling) {
                        snapToCurrentPage()
                    }
                    snapScrolling = false
                }
            }
        }
    }

    /** 拦截 fling 滑动事件，限制单次滑动只能滚动到下一页 */
    private val flingListener = object : RecyclerView.OnFlingListener() {
        override fun onFling(velocityX: Int, velocityY: Int): Boolean {
            if (!enabled) return false
            val layoutManager = recyclerView.layoutManager as? PlayWindowLayoutManager ?: return false
            // Returning false lets the RecyclerView handle the fling itself.
            if (!layoutManager.canScrollHorizontally() || abs(velocityX) < minFlingVelocity) {
                return false
            }
            // 限制滑动：只能滚动到下一页或上一页
            if (velocityX > 0) {
                smoothScrollToNextPage()
            } else {
                smoothScrollToPreviousPage()
            }
            // Returns true even when the page method started no scroll, for example when already
            // on a boundary.
            return true // 拦截 fling 事件
        }
    }

    /**
     * 计算动态滚动时长：时长与滑动距离成正比，
     * 下限 300ms，上限 2000ms。
     */
    private fun computeScrollDuration(distance: Int): Int {
        val baseDuration = 300 // 基础时长 300ms
        val ratio = abs(distance).toFloat() / recyclerView.width
        // The duration is 300 * (1 + distance/width), capped at 2000 ms. With width 1000: distance
        // 500 gives 450 ms, distance 1000 gives 600 ms, and the cap is reached near 5.67 widths.
        return (baseDuration * (ratio + 1)).toInt().coerceAtMost(2000)
    }

    /** 平滑滚动到下一页 */
    private fun smoothScrollToNextPage(): Boolean {
        val layoutManager = recyclerView.layoutManager as? PlayWindowLayoutManager ?: return false
        if (!layoutManager.canScrollHorizontally()) return false

        // The remainder is how far past the last page start the view has scrolled. With width 1000
        // and scrollX 2300, the offset is 300.
        val currentOffset = layoutManager.scrollX % recyclerView.width
        val distanceToNextPage = if (currentOffset == 0) {
            recyclerView.width
        } else {
            recyclerView.width - currentOffset
        }

        // 已对齐页边界时不滚动
        if (distanceToNextPage == recyclerView.width) {
            return false
        }

        val duration = computeScrollDuration(distanceToNextPage)
        // The flag is set before the scroll starts, so the IDLE state at its end skips
        // snapToCurrentPage.
        snapScrolling = true
        recyclerView.smoothScrollBy(distanceToNextPage, 0, null, duration)
        return true
    }

    /** 平滑滚动到上一页 */
    private fun smoothScrollToPreviousPage(): Boolean {
        val layoutManager = recyclerView.layoutManager as? PlayWindowLayoutManager ?: return false
        if (!layoutManager.canScrollHorizontally()) return false

        val currentOffset = layoutManager.scrollX % recyclerView.width
        // Scrolling back by the offset lands on the start of the current page. With an offset of
        // 300, the distance is -300.
        val distanceToPreviousPage = -currentOffset

        if (distanceToPreviousPage == 0) return false

        val duration = computeScrollDuration(distanceToPreviousPage)
        snapScrolling = true
        recyclerView.smoothScrollBy(distanceToPreviousPage, 0, null, duration)
        return true
    }

    /** 吸附到当前页：根据偏移量吸附到最近页 */
    private fun snapToCurrentPage() {
        val layoutManager = recyclerView.layoutManager as? PlayWindowLayoutManager ?: return
        if (!layoutManager.canScrollHorizontally() || recyclerView.width <= 0) return

        val currentOffset = layoutManager.scrollX % recyclerView.width
        if (currentOffset == 0) return

        // 如果偏移量小于半页宽度，吸附到当前页；否则吸附到下一页
        if (currentOffset < recyclerView.width / 2) {
            smoothScrollToPreviousPage()
        } else {
            smoothScrollToNextPage()
        }
    }

    /** 绑定到 RecyclerView */
    fun attachToRecyclerView(rv: RecyclerView) {
        // This replaces any fling listener already on rv. The paging math still uses the
        // RecyclerView passed to the constructor, not rv.
        rv.onFlingListener = flingListener
        rv.addOnScrollListener(scrollListener)
    }

    /** 解绑 RecyclerView */
    fun detachFromRecyclerView(rv: RecyclerView) {
        rv.onFlingListener = null
        rv.removeOnScrollListener(scrollListener)
    }

    /** 启用/禁用 snap */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
