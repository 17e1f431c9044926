/*
 * Lays out a RecyclerView's play windows in one of three arrangements chosen by windowDisplayMode:
 * pages of a row-by-column grid scrolled sideways (HORIT), one vertical stack (VERT), or full-size
 * windows under one draggable floating window (FLOAT). onMeasure sizes the children and fills
 * layoutManagerRect, the area the windows occupy. onLayoutChildren then turns a pending scroll
 * position or scrollX into a first visible column and calls fill. During scrolling, fillScroll
 * recycles columns that leave and adds those that enter, keeping scrollX and the visible column
 * range in step. An optional OnInterceptEvent decides whether scrolling is allowed and may take a
 * scroll over.
 */
package hik.common.os.videoplayer.widget.windowgroup

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.core.AppUtils2
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Implements ScrollVectorProvider so the LinearSmoothScroller started in smoothScrollToPosition
 * can ask which way to move.
 */
open class PlayWindowLayoutManager(private val context: Context) :
    RecyclerView.LayoutManager(),
    RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * getDecoratedStart and getDecoratedEnd give a child's left and right edges including
     * decorations and margins. getDecoratedMeasurementInOther gives its decorated height, which
     * addColumn uses as the row pitch.
     */
    private val orientationHelper = OrientationHelper.createHorizontalHelper(this)
    /**
     * Pixels scrolled from the first column, readable from outside but changed only here;
     * onLayoutChildren rescales it when the column width changes.
     */
    var scrollX = 0
        private set
    /**
     * How far, in pixels, the first visible column sits left of the left padding; only the HORIT
     * layout uses it.
     */
    private var columnOffset = 0
    /**
     * Together with lastVisibleColumn, this marks the range of columns currently attached; -1
     * means no layout has set it yet.
     */
    private var firstVisibleColumn = -1
    private var lastVisibleColumn = -1
    /**
     * Column count, set in onLayoutChildren as itemCount divided by the number of rows.
     */
    private var maxColumn = -1
    private var adapter: RecyclerView.Adapter<*>? = null
    /**
     * Horizontal step from one column to the next; each measure method sets it equal to
     * childWidth.
     */
    private var childDecoratedWidth = 0
    private var childWidth = 0
    private var childHeight = 0
    /**
     * Adapter position requested by scrollToPosition, or NO_POSITION (-1); fill clears it once it
     * has been used.
     */
    private var pendingScrollPosition = -1
    /**
     * Column width seen at the previous layout, null until the first layout runs.
     */
    private var preChildDecoratedWidth: Int? = null
    /**
     * Left inset added in VERT mode when the stack is narrowed to fit maxHeight, so the narrowed
     * windows stay centred.
     */
    private var extraHorizontalPadding = 0
    /**
     * Consulted by canScrollHorizontally and scrollHorizontallyBy to allow, block or take over
     * scrolling.
     */
    private var scrollerInterceptListener: OnInterceptEvent? = null

    /** 监听Add view */
    var onAddViewListener: ((view: View) -> Unit)? = null

    /**浮屏模式下悬浮窗口的位置*/
    var floatingPosition: Int = 0

    /**悬浮窗占父控件短边的比例*/
    private val ratioOfParent: Float = 0.333f
    /**
     * When true, the branch that splits the parent height (landscape, or windowRatio 0) starts
     * offsetTop below the top padding and subtracts offsetTop from the height the rows share.
     */
    open var enableLandOffsetTop = false

    /**
     * Always added to the top in the width-based portrait branch; the height-split branch uses it
     * only when enableLandOffsetTop is set.
     */
    open var offsetTop = 0

    /**
     * Height-to-width factor of one window in portrait; a value of 0 sends portrait to the branch
     * that splits the parent height.
     */
    open var windowRatio: Float = 1f

    /**
     * Only Gravity.CENTER changes anything: portrait windows are then centred vertically inside
     * the padded height.
     */
    open var gravity: Int = Gravity.TOP

    open var windowDisplayMode = WindowDisplayMode(WindowSplitMode.ONE)
        set(value) {
            // Only a change by equals pushes the new window count to a PlayWindowAdapter and
            // requests layout, so assigning an equal mode does nothing.
            if (field != value) {
                field = value
                (adapter as? PlayWindowAdapter<*>)?.fixedWindowCount = value.splitMode.windowCount
                requestLayout()
            }
        }

    private var layoutManagerRect: Rect = Rect()
    /**
     * Returns the live layoutManagerRect instance, so callers see the values from later measures
     * and share the object the manager writes to.
     */
    open val actualRect: Rect?
        get() = this.layoutManagerRect

    /**最大播放区域高度*/
    open val maxHeight: Int
        get() = AppUtils2.getScreenHeight() - AppUtils2.dpToPx(350f)

    /**窗口分割模式*/
    val windowSplitMode: WindowSplitMode
        get() = windowDisplayMode.splitMode

    /**窗口排列模式*/
    val windowArrMode: WindowArrMode
        get() = windowDisplayMode.arrMode

    /**窗口悬浮拖动临时Layout*/
    private val floatingRect = Rect()
    /**
     * Set once the floating window has been dragged; after that, measureFloatLayout stops moving
     * it back to the top-right corner.
     */
    private var hasFloatingMove: Boolean = false
    /**
     * Holds a child in dragging state; addColumn keeps it out of the grid and displayTopChild
     * attaches it last.
     */
    private var topChild: View? = null

    @Deprecated("使用 windowDisplayMode")
    var windowMode: WindowSplitMode
        get() = windowDisplayMode.splitMode
        set(value) {
            // Builds a new WindowDisplayMode from the split alone, so the arrangement becomes
            // whatever that constructor gives, replacing any arrangement set before.
            windowDisplayMode = WindowDisplayMode(value)
        }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        // Kept so the windowDisplayMode setter can reach the adapter later; the window count is
        // pushed now so a new adapter matches the current split.
        this.adapter = newAdapter
        (newAdapter as? PlayWindowAdapter<*>)?.fixedWindowCount = windowSplitMode.windowCount
    }

    /**
     * Runs after onMeasure has set childDecoratedWidth. It picks the first visible column from
     * either a pending scroll target or scrollX, then lays out from there.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // 宽度变化或者列数变化导致布局变化 进行scrollX比例计算重新定位
        if (preChildDecoratedWidth == null) preChildDecoratedWidth = childDecoratedWidth
        preChildDecoratedWidth?.let {
            if (it != childDecoratedWidth) {
                // Keeps the same column in view when the column width changes: scrollX 600 with an
                // old width of 300 and a new width of 400 becomes 800, which is still column 2.
                scrollX = if (it == 0) 0 else scrollX * childDecoratedWidth / it
                preChildDecoratedWidth = childDecoratedWidth
            }
        }
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        // Before any real layout there is nothing for a pre-layout pass to work from.
        if (childCount == 0 && state.isPreLayout) return

        // Everything is moved to scrap so fill can re-add the views from the recycler in order.
        detachAndScrapAttachedViews(recycler)
        when (pendingScrollPosition) {
            RecyclerView.NO_POSITION -> {
                if (scrollX > 0) {
                    // For example, scrollX 750 with 300 px columns gives column 2, with 150 px of
                    // it hidden to the left.
                    firstVisibleColumn = scrollX / childDecoratedWidth
                    columnOffset = scrollX - (firstVisibleColumn * childDecoratedWidth)
                } else {
                    firstVisibleColumn = 0
                    columnOffset = 0
                }
            }
            else -> {
                // Rounds down to the first item of its page. With windowCount 4, position 6
                // becomes 4; for a split with 2 columns, getColumn(4) gives column 2, so scrollX
                // becomes 2 column widths.
                pendingScrollPosition -= (pendingScrollPosition % this.windowSplitMode.windowCount)
                firstVisibleColumn = getColumn(pendingScrollPosition)
                scrollX = firstVisibleColumn * childDecoratedWidth
                columnOffset = 0
            }
        }
        lastVisibleColumn = -1
        // With 2 rows and 8 items this gives 4 columns.
        maxColumn = itemCount / windowSplitMode.row

        fill(recycler, state)
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)
        // With no items, the child sizes and the rect keep their previous values.
        if (itemCount == 0) return

        // Reset on every pass because the VERT branch may move the left edge and add centring
        // padding.
        layoutManagerRect.left = paddingLeft
        extraHorizontalPadding = 0

        val width = View.MeasureSpec.getSize(widthSpec)
        val height = View.MeasureSpec.getSize(heightSpec)

        when (windowArrMode) {
            WindowArrMode.VERT -> measureVertLayout(width, height)
            WindowArrMode.FLOAT -> measureFloatLayout(width, height)
            else -> measureHoritLayout(width, height)
        }
    }

    /**
     * Makes each window as wide as the whole width. In portrait the height follows windowRatio and
     * rows are stacked with a 1 dp allowance; otherwise the parent height is split evenly among
     * the rows.
     */
    private fun measureVertLayout(width: Int, height: Int) {
        // 竖向分割窗口
        childDecoratedWidth = width
        childWidth = childDecoratedWidth
        // Portrait with a nonzero windowRatio sizes windows by width; landscape, or a ratio of 0,
        // falls through to the even split of the parent height below.
        if (!OSVPScreenUtils.isLandscape(context) && windowRatio != 0f) {
            /**竖屏，根据群组面板宽度和比例确定子控件实际高度*/
            childHeight = (childWidth * windowRatio).roundToInt()
            val actualHeight = this.windowSplitMode.row * childHeight + AppUtils2.dpToPx(1f)
            // With Gravity.CENTER the stack is centred in the padded height: a height of 1000, no
            // padding or offset and an actualHeight of 600 give a top of 200.
            val actualTop =
                if (gravity == Gravity.CENTER) (paddingTop + offsetTop) + (height - paddingTop - paddingBottom - actualHeight) / 2
                else paddingTop + offsetTop
            layoutManagerRect.top = actualTop
            layoutManagerRect.right = width - this.paddingLeft - this.paddingRight
            layoutManagerRect.bottom = layoutManagerRect.top + actualHeight
            //如果窗口高度超过最大限制,修改子控件高度、宽度和layoutManagerRect
            if (actualHeight > maxHeight) {
                // Shrinks the stack to fit. With maxHeight 1290, 3 rows and windowRatio 0.5625,
                // each window becomes 430 high and 764 wide, and a 1080 px width without padding
                // leaves 158 px on each side.
                childHeight = maxHeight / windowSplitMode.row
                childDecoratedWidth = (childHeight / windowRatio).toInt()
                childWidth = childDecoratedWidth
                // 修正宽度
                extraHorizontalPadding = (width - paddingLeft - paddingRight - childWidth) / 2
                layoutManagerRect.left = this.paddingLeft + extraHorizontalPadding
                layoutManagerRect.right = layoutManagerRect.left + childWidth
                layoutManagerRect.bottom = layoutManagerRect.top + maxHeight
            }
            return
        }
        /**横屏，根据父控件高度确定子控件实际高度*/
        childHeight = if (enableLandOffsetTop) {
            (height - offsetTop) / this.windowSplitMode.row
        } else {
            height / this.windowSplitMode.row
        }
        //注意下列作用范围变化!
        layoutManagerRect.top = if (enableLandOffsetTop) {
            (paddingTop + offsetTop)
        } else {
            paddingTop
        }
        layoutManagerRect.right = width - this.paddingLeft - this.paddingRight
        layoutManagerRect.bottom = height - this.paddingTop - this.paddingBottom
    }

    /**
     * Splits the width evenly among the columns. In portrait, width 1080, 2 columns and ratio
     * 0.5625 give 540 by 304 windows and a 608 px tall rect for 2 rows; otherwise the rows share
     * the parent height.
     */
    private fun measureHoritLayout(width: Int, height: Int) {
        // 横向分割窗口
        childWidth = width / this.windowSplitMode.column
        childDecoratedWidth = childWidth
        if (!OSVPScreenUtils.isLandscape(context) && windowRatio != 0f) {
            /**竖屏，根据群组面板宽度和比例确定子控件实际高度*/
            childHeight = (childWidth * windowRatio).roundToInt()
            val actualHeight = this.windowSplitMode.row * childHeight
            val actualTop =
                if (gravity == Gravity.CENTER) (paddingTop + offsetTop) + (height - paddingTop - paddingBottom - actualHeight) / 2
                else paddingTop + offsetTop
            layoutManagerRect.top = actualTop
            layoutManagerRect.right = width - this.paddingLeft - this.paddingRight
            layoutManagerRect.bottom = layoutManagerRect.top + actualHeight
            return
        }
        /**横屏，根据父控件高度确定子控件实际高度*/
        childHeight = if (enableLandOffsetTop) {
            (height - offsetTop) / this.windowSplitMode.row
        } else {
            height / this.windowSplitMode.row
        }
        //注意下列作用范围变化!
        layoutManagerRect.top = if (enableLandOffsetTop) {
            (paddingTop + offsetTop)
        } else {
            paddingTop
        }
        layoutManagerRect.right = width - this.paddingLeft - this.paddingRight
        layoutManagerRect.bottom = height - this.paddingTop - this.paddingBottom
    }

    /**
     * Sizes the full-size windows like a one-row vertical layout, then derives the smaller
     * floating window and, until it has been dragged, its starting rect in the top-right corner.
     */
    private fun measureFloatLayout(width: Int, height: Int) {
        childDecoratedWidth = width
        childWidth = childDecoratedWidth
        if (!OSVPScreenUtils.isLandscape(context) && windowRatio != 0f) {
            /**竖屏，根据群组面板宽度和比例确定子控件实际高度*/
            childHeight = (childWidth * windowRatio).roundToInt()
            val actualHeight = childHeight
            val actualTop =
                if (gravity == Gravity.CENTER) (paddingTop + offsetTop) + (height - paddingTop - paddingBottom - actualHeight) / 2
                else paddingTop + offsetTop
            layoutManagerRect.top = actualTop
            layoutManagerRect.right = width - this.paddingLeft - this.paddingRight
            layoutManagerRect.bottom = layoutManagerRect.top + actualHeight
        } else {
            /**横屏，根据父控件高度确定子控件实际高度*/
            childHeight = if (enableLandOffsetTop) {
                height - offsetTop
            } else {
                height
            }
            //注意下列作用范围变化!
            layoutManagerRect.top = if (enableLandOffsetTop) {
                (paddingTop + offsetTop)
            } else {
                paddingTop
            }
            layoutManagerRect.right = width - this.paddingLeft - this.paddingRight
            layoutManagerRect.bottom = height - this.paddingTop - this.paddingBottom
        }

        // The floating window takes ratioOfParent of the shorter side and keeps the parent's
        // aspect: 1080 by 600 gives 358 by 199, and 1080 by 1920 gives 359 by 638.
        val ratio = width * 1f / height
        // These local sizes shadow the fields, so the full-size childWidth and childHeight set
        // above stay unchanged.
        val (childWidth, childHeight) = if (width >= height) {
            (height * ratioOfParent).toInt().let {
                ((it * ratio).toInt().toInt() to it)
            }
        } else {
            (width * ratioOfParent).toInt().let {
                (it to (it / ratio).toInt().toInt())
            }
        }
        // 初始右上角位置
        if (!hasFloatingMove) {
            // Local margins that shadow the padding properties: 12 dp from the top and right in
            // portrait, and 52 dp from the top in landscape.
            val (paddingTop, paddingRight) = if (OSVPScreenUtils.isPortrait(context)) {
                (AppUtils2.dpToPx(12f) to AppUtils2.dpToPx(12f))
            } else {
                (AppUtils2.dpToPx(52f) to AppUtils2.dpToPx(12f))
            }
            val floatLeft = width - paddingRight - childWidth
            val floatTop = paddingTop
            floatingRect.set(floatLeft, floatTop, floatLeft + childWidth, floatTop + childHeight)
        }
    }

    /**
     * A missing listener, or a null answer from it, means no horizontal scrolling.
     */
    override fun canScrollHorizontally(): Boolean {
        return scrollerInterceptListener?.checkScrollable() == true
    }

    /**
     * Moves the grid by up to scrollDx pixels and returns the amount consumed; only HORIT mode
     * scrolls.
     */
    override fun scrollHorizontallyBy(scrollDx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // A null listener or answer does not block here, because only an explicit false returns 0.
        if (scrollerInterceptListener?.checkScrollable() == false) return 0
        if (scrollDx == 0 || childCount == 0) return 0
        if (windowArrMode != WindowArrMode.HORIT) return 0

        var dx = scrollDx
        var needFill = true
        var intercept = false
        // Stops at the first column: scrollX 100 with dx -250 consumes only -100 and adds no
        // columns.
        if (scrollX + dx < 0) {
            needFill = false
            dx = -scrollX
        } else if (dx > 0) {
            // 最后一个子控件可见时修正滑动距离，避免越过右边界
            val view = getChildAt(childCount - 1)
            // The right edge can only be reached once the last adapter item is attached.
            if ((view != null) && (getPosition(view) == itemCount - 1)) {
                // gap is the space between the last child's decorated end and the right padding
                // edge. When gap is negative, the last column still sticks out by -gap, so dx is
                // capped there: an end at 1100 against an edge at 1000 limits a dx of 250 to 100.
                when (val gap = width - paddingEnd - orientationHelper.getDecoratedEnd(view)) {
                    // 已经到达边界，直接消费掉，不需要再填充
                    in 0..Int.MAX_VALUE -> {
                        needFill = false
                        // A non-negative gap turns dx into -gap, moving the content by that gap so
                        // its end lines up with the edge; no new columns are needed.
                        dx = -gap
                    }
                    else -> {
                        // 离分割最后一列存在delta
                        dx = dx.coerceAtMost(-gap)
                    }
                }
            }
        }

        if (needFill) {
            // The listener may claim a scroll that would reveal new columns; the distance is then
            // reported as consumed, but nothing moves.
            intercept = scrollerInterceptListener?.onScrollIntercept(dx > 0) == true
            if (intercept) return dx
        }
        scrollX += dx
        // Fill first, then shift: fillScroll tests edges with dx added because the children have
        // not moved yet.
        fillScroll(recycler, state, dx)
        offsetChildrenHorizontal(-dx)
        return dx
    }

    /**
     * Gives children the PlayWindowGroup.LayoutParams type that addColumn casts to when it checks
     * isDragging.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = PlayWindowGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * Notifies onAddViewListener after the base class attaches each child that passes through this
     * overload.
     */
    override fun addView(child: View, index: Int) {
        super.addView(child, index)
        onAddViewListener?.invoke(child)
    }

    /**
     * Lays out columns left to right from firstVisibleColumn until the right padding edge or
     * maxColumn is reached, advancing by childDecoratedWidth each step. In VERT and FLOAT modes
     * the per-column call places items from position 0 and ignores the column index.
     */
    private fun fill(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        var left =
            when (windowArrMode) {
                // In HORIT mode the first column starts columnOffset pixels left of the padding.
                WindowArrMode.HORIT -> paddingLeft - columnOffset
                else -> paddingLeft + extraHorizontalPadding
            }
        var column = firstVisibleColumn
        while ((column < maxColumn) && (left < width - paddingRight)) {
            val right = left + childDecoratedWidth

            when (windowArrMode) {
                WindowArrMode.VERT -> {
                    addRow(recycler, left)
                }

                WindowArrMode.FLOAT -> {
                    addFloating(recycler, left)
                }

                else -> {
                    addColumn(recycler, state, column, left, false)
                }
            }
            if (firstVisibleColumn == -1) {
                firstVisibleColumn = column
            }
            lastVisibleColumn = column
            column++
            left = right
        }
        // Attached after the grid, so a dragged window becomes the final child.
        displayTopChild()
        // The pending target has now been used, so later layouts follow scrollX.
        pendingScrollPosition = RecyclerView.NO_POSITION
    }

    /**
     * Recycles the views that will leave after a shift of dx and adds whole columns on the side
     * being revealed, updating firstVisibleColumn or lastVisibleColumn.
     */
    private fun fillScroll(recycler: RecyclerView.Recycler, state: RecyclerView.State, dx: Int) {
        var startScreenXOffset = 0f
        if (dx < 0) {
            removeRedundantChild(recycler, dx, false)
            var childView = getChildAt(0)
            if (childView != null) {
                startScreenXOffset = orientationHelper.getDecoratedStart(childView).toFloat()
            }

            var column = firstVisibleColumn - 1
            // Adds columns leftward until the leftmost start passes paddingLeft + dx. With
            // paddingLeft 0, dx -200, 300 px columns and the first child at -50, one column goes
            // at -350, which the coming shift moves to -150.
            while ((column > -1) && (startScreenXOffset > paddingLeft + dx)) {
                startScreenXOffset -= childDecoratedWidth
                addColumn(recycler, state, column, startScreenXOffset.roundToInt(), true)
                firstVisibleColumn = column
                column--
            }
        } else if (dx > 0) {
            removeRedundantChild(recycler, dx, true)
            val childView = getChildAt(childCount - 1)
            if (childView != null) {
                startScreenXOffset = orientationHelper.getDecoratedEnd(childView).toFloat()
            }

            var column = lastVisibleColumn + 1
            // The mirror case: columns are appended from the last child's end until that end
            // passes the right edge plus dx.
            while ((column < maxColumn) && (startScreenXOffset < width - paddingRight + dx)) {
                addColumn(recycler, state, column, startScreenXOffset.roundToInt(), false)
                startScreenXOffset += childDecoratedWidth
                lastVisibleColumn = column
                column++
            }
        }
        displayTopChild()
    }

    /**
     * A held dragged child is attached after all the others and laid out at its own current
     * bounds, not at a grid slot, so its drag position is kept.
     */
    private fun displayTopChild() {
        topChild?.let { child ->
            addView(child)
            child.layout(child.left, child.top, child.right, child.bottom)
            topChild = null
        }
    }

    /**
     * Attaches and lays out the windows of one grid column, top to bottom. With reverse it goes
     * bottom to top, so inserting each at index 0 keeps the child order left to right and top to
     * bottom.
     */
    private fun addColumn(recycler: RecyclerView.Recycler, state: RecyclerView.State, column: Int, left: Int, reverse: Boolean) {
        var startRow = if (reverse) windowSplitMode.row - 1 else 0
        val right = left + childDecoratedWidth
        val startPosition = getStartPositionInColumn(column)
        while ((reverse && startRow >= 0) || (!reverse && startRow < windowSplitMode.row)) {
            // Rows of one column are column-count positions apart within the page: for 2 by 2
            // pages, column 3 starts at position 5 and holds 5 and 7.
            val position = startPosition + (startRow * windowSplitMode.column)
            if (position < state.itemCount) {
                val child = recycler.getViewForPosition(position)
                child.layoutParams.width = this.childWidth
                child.layoutParams.height = this.childHeight
                (child.layoutParams as? PlayWindowGroup.LayoutParams)?.let {
                    // A dragged view is kept for displayTopChild instead of being attached here.
                    if (it.isDragging) {
                        topChild = child
                    }
                    if (!it.isDragging) {
                        if (reverse) {
                            addView(child, 0)
                        } else {
                            addView(child)
                        }
                    }
                } ?: let {
                    if (reverse) {
                        addView(child, 0)
                    } else {
                        addView(child)
                    }
                }

                measureChildWithMargins(child, 0, 0)

                // The row pitch is the decorated height of the child just measured, so the rows
                // stack with no gaps.
                val top = layoutManagerRect.top + (orientationHelper.getDecoratedMeasurementInOther(child)) * startRow
                val bottom = top + orientationHelper.getDecoratedMeasurementInOther(child)

                (child.layoutParams as? PlayWindowGroup.LayoutParams)?.let {
                    // A dragged view keeps the bounds it has while being dragged.
                    if (it.isDragging) {
                    } else {
                        layoutDecoratedWithMargins(child, left, top, right, bottom)
                    }
                } ?: layoutDecoratedWithMargins(child, left, top, right, bottom)
                if (reverse) startRow-- else startRow++
                (child as? OSVPPlayWindow)?.setFloatingPlayWindow(false)
                (child as? OSVPPlayWindow)?.setUpdatePipPositionListener(null)
            }
        }
    }

    /**
     * VERT mode: stacks adapter positions 0 up to row - 1 from the rect's top, one per row, with a
     * 1 dp gap under each.
     */
    private fun addRow(recycler: RecyclerView.Recycler, left: Int) {
        var top = layoutManagerRect.top
        val right = left + this.childWidth
        var startRow = 0

        while ((startRow < this.windowSplitMode.row) && (startRow < itemCount)) {
            val child = recycler.getViewForPosition(startRow)
            child.layoutParams.width = this.childWidth
            child.layoutParams.height = this.childHeight
            addView(child)
            measureChildWithMargins(child, 0, 0)

            val bottom = top + this.childHeight
            layoutDecoratedWithMargins(child, left, top, right, bottom)
            top = bottom + AppUtils2.dpToPx(1f) // 叠加下画面间隔
            startRow++
            (child as? OSVPPlayWindow)?.setFloatingPlayWindow(false)
            (child as? OSVPPlayWindow)?.setUpdatePipPositionListener(null)
        }
    }

    /**
     * Attaches every item. floatingPosition goes into floatingRect, raised by translationZ 1;
     * every other item gets the full-size slot at the rect's top, so those items overlap.
     */
    private fun addFloating(recycler: RecyclerView.Recycler, left: Int) {
        var top = layoutManagerRect.top
        for (i in 0..<itemCount) {
            val child = recycler.getViewForPosition(i)
            if (i == floatingPosition) {
                child.layoutParams.width = floatingRect.width()
                child.layoutParams.height = floatingRect.height()
                child.translationZ = 1f
                addView(child)
                measureChildWithMargins(child, 0, 0)
                // Drags reported by this window move floatingRect through updateFloatingPosition.
                layoutDecoratedWithMargins(child, floatingRect.left, floatingRect.top, floatingRect.right, floatingRect.bottom)
                (child as? OSVPPlayWindow)?.setFloatingPlayWindow(true)
                (child as? OSVPPlayWindow)?.setUpdatePipPositionListener { offsetX, offsetY ->
                    updateFloatingPosition(offsetX, offsetY)
                }
            } else {
                child.layoutParams.width = this.childWidth
                child.layoutParams.height = this.childHeight
                child.translationZ = 0f
                addView(child)
                measureChildWithMargins(child, 0, 0)

                val bottom = top + this.childHeight
                layoutDecoratedWithMargins(child, left, top, left + this.childWidth, bottom)
                (child as? OSVPPlayWindow)?.setFloatingPlayWindow(false)
                (child as? OSVPPlayWindow)?.setUpdatePipPositionListener(null)
            }
        }
    }

    /**
     * Scans children from the start, or from the end with reverse, for the first one that sits at
     * its page's first (or, reversed, last) position and lies past the edge after the dx shift.
     * That child and every child after it in scan order are recycled, while kept children update
     * lastVisibleColumn (or firstVisibleColumn).
     */
    private fun removeRedundantChild(recycler: RecyclerView.Recycler, dx: Int, reverse: Boolean) {
        var needAdd = true
        var position = if (reverse) (childCount - 1) else 0
        while ((reverse && position >= 0) || (!reverse && position < childCount)) {
            val child = getChildAt(position)
            child?.let {
                val columnPosition = getPosition(it)
                if (!needAdd) {
                    removeAndRecycleView(it, recycler)
                } else if ((reverse && (columnPosition % windowSplitMode.windowCount) == (windowSplitMode.windowCount - 1))
                    || (!reverse && (columnPosition % windowSplitMode.windowCount) == 0)
                ) {
                    // 移除条件 最后一列 超出空间
                    // 先判断edge
                    if ((reverse && orientationHelper.getDecoratedEnd(it) <= paddingLeft + dx)
                        || (!reverse && orientationHelper.getDecoratedStart(it) >= width - paddingRight + dx)
                    ) {
                        removeAndRecycleView(it, recycler)
                        needAdd = false
                    } else if (windowSplitMode.windowCount == 1) {
                        if (reverse) {
                            firstVisibleColumn = getColumn(columnPosition)
                        } else {
                            lastVisibleColumn = getColumn(columnPosition)
                        }
                    }
                } else {
                    if (reverse) {
                        firstVisibleColumn = getColumn(columnPosition)
                    } else {
                        lastVisibleColumn = getColumn(columnPosition)
                    }
                }
            }
            // After a forward removal, the next child has slid into the same index, so the index
            // is not advanced.
            if (reverse) position-- else if (!needAdd) continue else position++
        }
    }

    /**
     * The inverse of getColumn for the top row: (column / columns) pages of windowCount items,
     * plus the column within its page.
     */
    private fun getStartPositionInColumn(column: Int): Int {
        return (column / windowSplitMode.column) * windowSplitMode.windowCount + column % windowSplitMode.column
    }

    private fun getColumn(position: Int): Int {
        return getColumn(position, windowSplitMode)
    }

    override fun scrollToPosition(position: Int) {
        // Clamped to the item range; with no items the result is -1, which is NO_POSITION, so
        // nothing is left pending.
        pendingScrollPosition = min(max(0, position), itemCount - 1)
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // LinearSmoothScroller asks computeScrollVectorForPosition for the direction to move.
        val smoothScroller = LinearSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * Points only along x: -1 if the target comes before the first attached child's position,
     * otherwise 1; null when there are no children.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0) return null
        val firstView = getChildAt(0) ?: return null

        val childPosition = getPosition(firstView)
        val direction = if (targetPosition < childPosition) -1 else 1
        return PointF(direction.toFloat(), 0f)
    }

    fun setInterceptListener(callback: OnInterceptEvent?) {
        scrollerInterceptListener = callback
    }

    /**
     * Moves the floating window by a drag delta, clamped inside layoutManagerRect at its current
     * size: with the rect spanning 0 to 1080 and a 358 px window, a left of 700 plus 50 stops at
     * 722.
     */
    private fun updateFloatingPosition(offsetX: Float, offsetY: Float) {
        val oldRect = Rect(floatingRect)
        val minLeft = layoutManagerRect.left
        val maxLeft = layoutManagerRect.right - floatingRect.width()
        val minTop = layoutManagerRect.top
        val maxTop = layoutManagerRect.bottom - floatingRect.height()

        val left = floatingRect.left + offsetX
        val top = floatingRect.top + offsetY

        floatingRect.left = if (left < minLeft) minLeft else if (left > maxLeft) maxLeft else left.toInt()
        floatingRect.top = if (top < minTop) minTop else if (top > maxTop) maxTop else top.toInt()
        floatingRect.right = floatingRect.left + oldRect.width()
        floatingRect.bottom = floatingRect.top + oldRect.height()
        // Remembered so measureFloatLayout keeps the dragged position.
        hasFloatingMove = true
        requestLayout()
    }

    /**
     * Both answers are nullable, and the manager only acts on an explicit true or false.
     */
    interface OnInterceptEvent {
        fun onScrollIntercept(scrollToRight: Boolean): Boolean?

        fun checkScrollable(): Boolean?
    }

    companion object {
        private val TAG = PlayWindowLayoutManager::class.simpleName

        /**
         * 群组窗口实际位置大小回调，宽高是以均分后的size为基准的
         */
        fun buildLayoutManagerRect(
            windowMode: WindowSplitMode,
            windowRatio: Float,
            layoutManager: PlayWindowLayoutManager,
            width: Int,
            height: Int,
            currentListOrientation: WindowArrMode = WindowArrMode.HORIT,
            callback: (width: Int, height: Int, layoutRect: Rect) -> Unit
        ) {
            // Recomputes the child size and rect that the measure methods would produce for the
            // given width, height and arrangement, without changing the manager, and reports them
            // through callback. Any arrangement other than HORIT takes the full width, and that
            // branch applies no maxHeight cap or 1 dp gap.
            val widthDiv = if (currentListOrientation == WindowArrMode.HORIT) {
                width * 1.0f / windowMode.column
            } else {
                width.toFloat()//浮屏或竖向
            }
            // Truncated to whole pixels, while the portrait height below is rounded from the
            // untruncated widthDiv: a width of 1081 with 2 columns gives 540 wide and 304 high at
            // ratio 0.5625.
            val childWidth = widthDiv.toInt()

            val rect = Rect().apply {
                left = layoutManager.paddingLeft
            }

            val heightDiv = run {
                if (currentListOrientation == WindowArrMode.HORIT) {
                    // 横向分割窗口
                    if (!OSVPScreenUtils.isLandscape(layoutManager.context) && windowRatio != 0f) {
                        /**竖屏，根据群组面板宽度和比例确定子控件实际高度*/
                        val childHeight = (widthDiv * windowRatio).roundToInt()
                        val actualHeight = windowMode.row * childHeight
                        val actualTop = if (layoutManager.gravity == Gravity.CENTER) (layoutManager.paddingTop + layoutManager.offsetTop) + (height - layoutManager.paddingTop - layoutManager.paddingBottom - actualHeight) / 2
                        else layoutManager.paddingTop + layoutManager.offsetTop
                        rect.top = actualTop
                        rect.right = width - layoutManager.paddingLeft - layoutManager.paddingRight
                        rect.bottom = rect.top + actualHeight
                        childHeight
                    } else {
                        /**横屏，根据父控件高度确定子控件实际高度*/
                        val childHeight = if (layoutManager.enableLandOffsetTop) {
                            (height - layoutManager.offsetTop) / windowMode.row
                        } else {
                            height / windowMode.row
                        }
                        //注意下列作用范围变化!
                        rect.top = if (layoutManager.enableLandOffsetTop) {
                            (layoutManager.paddingTop + layoutManager.offsetTop)
                        } else {
                            layoutManager.paddingTop
                        }
                        rect.right = width - layoutManager.paddingLeft - layoutManager.paddingRight
                        rect.bottom = height - layoutManager.paddingTop - layoutManager.paddingBottom
                        childHeight
                    }
                } else {
                    // 竖向分割窗口
                    if (!OSVPScreenUtils.isLandscape(layoutManager.context) && windowRatio != 0f) {
                        /**竖屏，根据群组面板宽度和比例确定子控件实际高度*/
                        val childHeight = (widthDiv * windowRatio).roundToInt()
                        val actualHeight = windowMode.row * childHeight
                        val actualTop = if (layoutManager.gravity == Gravity.CENTER) (layoutManager.paddingTop + layoutManager.offsetTop) + (height - layoutManager.paddingTop - layoutManager.paddingBottom - actualHeight) / 2
                        else layoutManager.paddingTop + layoutManager.offsetTop
                        rect.top = actualTop
                        rect.right = width - layoutManager.paddingLeft - layoutManager.paddingRight
                        rect.bottom = rect.top + actualHeight
                        childHeight
                    } else {
                        /**横屏，根据父控件高度确定子控件实际高度*/
                        val childHeight = if (layoutManager.enableLandOffsetTop) {
                            (height - layoutManager.offsetTop) / windowMode.row
                        } else {
                            height / windowMode.row
                        }
                        //注意下列作用范围变化!
                        rect.top = if (layoutManager.enableLandOffsetTop) {
                            (layoutManager.paddingTop + layoutManager.offsetTop)
                        } else {
                            layoutManager.paddingTop
                        }
                        rect.right = width - layoutManager.paddingLeft - layoutManager.paddingRight
                        rect.bottom = height - layoutManager.paddingTop - layoutManager.paddingBottom
                        childHeight
                    }
                }
            }
            callback.invoke(childWidth, heightDiv, rect)
        }

        /**
         * 根据position计算所在列
         * (position / windowMode.windowCount) * windowMode.column + position % windowMode.windowCount % windowMode.column
         */
        fun getColumn(position: Int, windowMode: WindowSplitMode): Int {
            // Pages come first, then the column inside the page: with 2 columns and windowCount 4,
            // position 5 is page 1, slot 1, giving column 2 + 1 = 3.
            return (position / windowMode.windowCount) * windowMode.column + position % windowMode.windowCount % windowMode.column
        }
    }
}
