/*
 * Wraps a PinnedSectionListView so it can be pulled to refresh along the vertical axis.
 * createRefreshableView supplies the list as an inner subclass that sends two behaviours back to
 * the wrapper. Over-scroll deltas go to OverscrollHelper after the list's own handling. Empty-view
 * requests go to the wrapper, and setEmptyViewInternal still reaches the list's own setter.
 */
package hik.common.os.axalarmmodule.common.widget.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import hik.common.os.axalarmmodule.common.widget.PinnedSectionListView

/**
 * Wrapper to Easily create a new PullToRefresh{@link PinnedSectionListView}
 */
class PullToRefreshPinnedSectionListView : PullToRefreshAdapterViewBase<PinnedSectionListView> {

    constructor(context: Context) : super(context)

    constructor(context: Context, mode: IPullToRefresh.Mode) : super(context, mode)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getPullToRefreshScrollDirection(): Orientation {
        return Orientation.VERTICAL
    }

    override fun createRefreshableView(context: Context, attrs: AttributeSet?): PinnedSectionListView {
        return InternalPinnedSectionListView(context, attrs)
    }

    inner class InternalPinnedSectionListView(context: Context, attrs: AttributeSet?) :
        PinnedSectionListView(context, attrs), EmptyViewMethodAccessor {

        /**
         * Calls the list's own setter directly, skipping the override below, which forwards to the
         * wrapper.
         */
        override fun setEmptyViewInternal(emptyView: View) {
            super.setEmptyView(emptyView)
        }

        override fun overScrollBy(
            deltaX: Int,
            deltaY: Int,
            scrollX: Int,
            scrollY: Int,
            scrollRangeX: Int,
            scrollRangeY: Int,
            maxOverScrollX: Int,
            maxOverScrollY: Int,
            isTouchEvent: Boolean
        ): Boolean {

            // The list's own result is computed first and returned unchanged, so the helper call
            // only adds the pull-to-refresh reaction.
            val returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)

            // Does all of the hard work...
            OverscrollHelper.overScrollBy(this@PullToRefreshPinnedSectionListView, deltaX, scrollX, deltaY, scrollY, isTouchEvent)

            return returnValue
        }

        override fun setEmptyView(emptyView: View) {
            // Hands the empty view to the outer wrapper instead of attaching it to the list
            // itself.
            this@PullToRefreshPinnedSectionListView.setEmptyView(emptyView)
        }
    }

}
