/*
 * Turns RecyclerView scroll callbacks into page-change events: every scroll event is forwarded,
 * and each scroll-state change compares the snapped item's position with the remembered one,
 * firing onPageSelected only when it differs.
 */
package hik.common.os.axalarmmodule.common.widget

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.axalarmmodule.common.utils.LogUtil

/**
 * @Description: 触发RecyclerView迁移操作的时候产生的事件监听
 */
class RecyclerViewPagerChangeListener(private val snapHelper: PagerSnapHelper,
                                      private val listener: OnPageChangeListener) : RecyclerView.OnScrollListener() {

    /**
     * Starts at -1 so the first state change reports a page, even page 0.
     */
    private var mOldPosition: Int = -1 //用于本类记忆上次移动的position

    interface OnPageChangeListener {
        fun onPageSelected(position: Int)
        fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        val layoutManager = recyclerView.layoutManager
        val view = snapHelper.findSnapView(layoutManager)
        // With no snapped view, such as an empty list, the position falls back to 0.
        val position = if (view != null) {
            layoutManager!!.getPosition(view)
        } else {
            0
        }

        listener.onScrollStateChanged(recyclerView, newState)

        LogUtil.debugLog("RecyclerViewPager", "mOldPosition=$mOldPosition,position=$position")
        if (mOldPosition != position) {
            mOldPosition = position
            listener.onPageSelected(position)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        listener.onScrolled(recyclerView, dx, dy)
    }

    /**
     * Syncs the remembered page after code-driven scrolls so the next state change does not report
     * it again.
     */
    fun updatePosition(position: Int) {
        mOldPosition = position
    }
}
