/*
 * Pages a grid of play windows horizontally, one view width at a time. Scroll deltas advance
 * pageIndex whenever the offset from the current page reaches a full width, and the pageIndex
 * setter notifies registered listeners. When scrolling stops between pages, or on a fast fling,
 * the group animates to a page boundary and stops intercepting touches for the animation's
 * duration. All page arithmetic reads scrollX from a PlayWindowLayoutManager.
 */
package hik.common.os.videoplayer.widget.windowgroup

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.videoplayer.utils.LogUtils
import kotlin.math.abs
import kotlin.math.min

/**
 * 可滚动的窗口组
 * 按页滚动视频窗口布局
 */
open class ScrollPlayWindowGroup @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : PlayWindowGroup(context, attrs, defStyleAttr) {

    companion object {
        private val TAG = ScrollPlayWindowGroup::class.simpleName
    }

    /**
     * The cast throws ClassCastException if another layout manager type is set, so every member
     * here that reads layoutManager depends on a PlayWindowLayoutManager.
     */
    override fun getLayoutManager(): PlayWindowLayoutManager {
        return super.getLayoutManager() as PlayWindowLayoutManager
    }

    /**
     * 最近一次快速滑动是否开始了翻页
     */
    private var flinging: Boolean = false

    /**
     * Listeners are called in insertion order; adding the same one twice makes it fire twice.
     */
    private var onPageChangeListeners = ArrayList<OnPageChangeListener>()

    var scrollInterceptListener: OnInterceptEvent? = null

    interface OnInterceptEvent {
        fun onScrollIntercept(scrollToRight: Boolean): Boolean
    }

    interface OnPageChangeListener {
        /**
         * 页面索引变化时回调
         */
        fun onPageChange(newPage: Int)
    }

    /**
     * 为 false 时不拦截触摸事件（翻页动画期间）
     */
    var receiveTouchEvent: Boolean = true

    fun addOnPageListener(l: OnPageChangeListener) {
        this.onPageChangeListeners.add(l)
    }

    fun removeOnPageListener(l: OnPageChangeListener) {
        this.onPageChangeListeners.remove(l)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While false, the group returns false and leaves the touch stream to its children;
        // otherwise RecyclerView's own interception decides.
        return if (!receiveTouchEvent) receiveTouchEvent else super.onInterceptTouchEvent(ev)
    }


    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        val horizontalScroll = layoutManager.scrollX
        // Offset of the content from the start of the current page. With width 1000, page 1 and
        // scrollX 2000, this gives 1000, so pageIndex becomes 2.
        val pageOffset = horizontalScroll - width * pageIndex

        LogUtils.d("SelectIndex", "onScrolled pageOffset >>>> $pageOffset, $width")
        val isOver = Math.abs(pageOffset) >= width
        LogUtils.d("SelectIndex", "onScrolled Math.abs($pageOffset) >= $width >>>> $isOver")

        // Each call moves pageIndex by at most one, even if a single delta spans several widths.
        if (Math.abs(pageOffset) >= width) {
            if (pageOffset >= 0) {
                // 往左滑动
                LogUtils.d("SelectIndex", "onScrolled pageIndex++")
                pageIndex = pageIndex + 1
            } else {
                // 往右滑动
                LogUtils.d("SelectIndex", "onScrolled pageIndex--")
                pageIndex = pageIndex - 1
            }
        } else {
            LogUtils.d("SelectIndex", "onScrolled if  == false")
        }
    }

    override fun onScrollStateChanged(state: Int) {
        LogUtils.d("SelectIndex", "onScrollStateChanged state $state, offset >>> ${layoutManager.scrollX % width }")

        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The remainder is how far past a page boundary the content rests; 0 means it is
            // already aligned.
            val pageOffset = layoutManager.scrollX % width
            if (pageOffset > 0) {
                // if offset >= width / 2, smooth scroll to next page, else move back previous page
                if (pageOffset >= width / 2) {
                    LogUtils.d("SelectIndex", "onScrollStateChanged smoothScrollToNextPage $pageOffset")
                    smoothScrollToNextPage()
                } else {
                    LogUtils.d("SelectIndex", "onScrollStateChanged smoothScrollToPreviousPage $pageOffset")
                    smoothScrollToPreviousPage()
                }
            } else {
                pageIndex = pageIndex
            }
        }
    }

    private fun computeScrollDuration(dx: Int, dy: Int): Int {
        val absDx = abs(dx)
        val absDy = abs(dy)
        val containsX = absDx > absDy
        val distance = if (containsX) absDx else absDy
        val length = if (containsX) width else height
        // Time grows with distance as a fraction of the page size. For example, dx 700 on width
        // 1000 gives (0.7+1)*300 = 510 ms; the result is capped at 2000 ms.
        val duration = ((distance.toFloat() / length + 1) * 300).toInt()
        return min(duration, 2000)
    }

    private fun smoothScrollToNextPage(): Boolean {
        if (layoutManager.canScrollHorizontally()) {
            val scrollX = layoutManager.scrollX
            // Targets the next boundary: scrollX 1300 on width 1000 gives dx 700, landing at 2000.
            // An aligned position gives dx equal to width, so no scroll happens.
            val m = scrollX % width
            val dx = width - m
            if (dx != width) {
                LogUtils.d("SelectIndex", "smoothScrollToNextPage dx=$dx")
                val duration = computeScrollDuration(dx, 0)
                smoothScrollBy(dx, 0, null, duration)
                // Interception stays off until the computed duration has passed, so a new gesture
                // cannot take over mid-snap.
                receiveTouchEvent = false

                postDelayed({ receiveTouchEvent = true }, duration.toLong())
                return true
            }
        }
        return false
    }

    private fun smoothScrollToPreviousPage(): Boolean {
        if (layoutManager.canScrollHorizontally()) {
            val scrollX = layoutManager.scrollX
            // Kotlin's remainder takes the sign of the dividend, so for a positive scrollX this is
            // zero or negative. For example, scrollX 1300 gives -300, which scrolls back to 1000.
            val m = (-scrollX) % width
            val dx = m
            if (dx != 0) {
                LogUtils.d("SelectIndex", "smoothScrollToPreviousPage dx=$dx")
                val duration = computeScrollDuration(dx, 0)
                smoothScrollBy(dx, 0, null, duration)
                receiveTouchEvent = false

                postDelayed({ receiveTouchEvent = true }, duration.toLong())
                return true
            }
        }
        return false
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        LogUtils.d("SelectIndex", "fling velocityX $velocityX, ${layoutManager.canScrollHorizontally()}, ${this.minFlingVelocity}")

        val canScrollHorizontally = layoutManager.canScrollHorizontally()
        // Slower flings return false without calling super, which leaves the idle snap in
        // onScrollStateChanged to align the page.
        if (canScrollHorizontally && abs(velocityX) >= this.minFlingVelocity) {
            // Positive velocity pages forward, negative velocity pages backward.
            flinging = if (velocityX > 0) {
                smoothScrollToNextPage()
            } else {
                smoothScrollToPreviousPage()
            }

            LogUtils.d("SelectIndex", "finish start fling velocityX $velocityX")
            // Returning true without calling super replaces RecyclerView's free fling with the
            // page snap.
            return true
        }
        return false
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)

        if (layoutManager.canScrollHorizontally()) {
            // The page is the integer quotient: position 9 with 4 windows per page gives page 2.
            pageIndex = position / windowCount
            LogUtils.d("SelectIndex", "scrollToPosition pageIndex=${pageIndex}")
        }
    }

    override var gravity: Int
        get() {
            return layoutManager.gravity
        }
        set(value) {
            layoutManager.gravity = value
            // Requesting a layout makes the new gravity take effect on the next pass.
            requestLayout()
        }

    override var pageIndex: Int = 0
        set(value) {
            // Listeners fire only on an actual change, so assigning the same page again notifies
            // nobody.
            if (field != value) {
                LogUtils.d("SelectIndex", "ScrollPlayWindowGroup set pageIndex $value", Exception())
                field = value
                for (l in onPageChangeListeners) {
                    l.onPageChange(value)
                }
            }
        }
}
