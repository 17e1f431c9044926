/*
 * Lays out play windows as a vertically scrolling grid whose column and row counts come from
 * videoWallMode, sizing each cell so that the mode's row count fills the padded viewport height.
 * Each layout pass sizes the cells and clamps the scroll offset. It then takes one of three paths
 * (trim off-screen children, reposition the attached children in place, or scrap and refill)
 * before fillVisibleChildren adds views for the missing positions in the visible rows plus a
 * buffer. attachedPositions is the shared record of which adapter positions have a view, and fill
 * skips every position it holds. Scrolling only shifts children and fills rows that newly enter
 * view; requestTrimOffscreenChildren schedules a pass that recycles children outside the buffered
 * window.
 */
package hik.common.os.videoplayer.view.playview.videowall

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ezpm.density.DensityUtils as DisplayUtils
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowAdapter
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowGroup
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowLayoutManager
import hik.common.os.videoplayer.widget.windowgroup.WindowDisplayMode
import kotlin.math.roundToInt

open class OSVPVideoWallLayoutManager(
    context: Context
) : PlayWindowLayoutManager(context) {

    /**
     * Pixel gap between neighbouring cells, used both between columns and between rows; it feeds
     * the cell size, child positions, row stride and grid height.
     */
    open val windowGap: Int = DisplayUtils.dpToPx(1f)

    /**
     * When true, a one-column grid in a viewport taller than it is wide takes its cell height from
     * width times portraitSingleItemRatio, instead of dividing the height by the row count.
     */
    open val usePortraitSingleItemRatioLayout: Boolean = false

    /**
     * Height-to-width ratio for that portrait case; at a cell width of 1080 px, 1080 * 0.5625 =
     * 607.5 rounds to 608 px, capped at the available height.
     */
    open val portraitSingleItemRatio: Float = 9f / 16f

    /**
     * Padded viewport bounds exposed through actualRect; updateItemSize refreshes them on every
     * non-empty layout pass.
     */
    private val videoWallRect = Rect()
    /**
     * Adapter positions that currently have an attached view, including a child kept in place
     * while dragging; every add, recycle and rebuild path keeps it in step with the children.
     */
    private val attachedPositions = hashSetOf<Int>()

    /**
     * Pixels scrolled from the top of the grid, kept within 0..maxScrollOffset by layout and
     * scrolling.
     */
    private var verticalScrollOffset = 0
    /**
     * Cell size set by updateItemSize; while it is zero, filling, relayout and scrolling do
     * nothing.
     */
    private var itemWidth = 0
    private var itemHeight = 0
    private var contentTop = 0
    /**
     * Visible row range recorded after each fill, so scroll steps that stay within the same rows
     * skip filling.
     */
    private var lastScrollFirstRow = -1
    private var lastScrollLastRow = -1
    /**
     * Set by requestTrimOffscreenChildren and cleared by the next onLayoutChildren, which then
     * recycles children outside the buffer.
     */
    private var pendingTrimOffscreenChildren = false

    var videoWallMode: OSVPVideoWallMode = OSVPVideoWallMode.LARGE
        set(value) {
            // An equal mode is ignored, so a repeated assignment triggers no layout.
            if (field == value) {
                return
            }
            field = value
            // Writes the base property directly; the overridden windowDisplayMode setter would map
            // back to this same mode and return without storing it.
            super.windowDisplayMode = value.compatWindowDisplayMode
            requestLayout()
        }

    // Child that is being dragged; it keeps its own bounds and is re-added after filling.
    private var draggingChild: View? = null

    init {
        // Aligns the base display mode with the default LARGE mode before the first layout.
        super.windowDisplayMode = videoWallMode.compatWindowDisplayMode
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        // True when there are more rows than the mode displays, or when the grid is taller than
        // the viewport (possible with the portrait ratio layout); e.g. 5 items in 2 columns make 3
        // rows, more than 2 displayed rows.
        return rowCount(itemCount) > displayRows() || maxScrollOffset(itemCount) > 0
    }

    /**
     * A negative direction asks whether the grid can move up (offset above 0), and any other value
     * whether it can move down (offset below the maximum).
     */
    fun canScrollInDirection(direction: Int): Boolean {
        return if (direction < 0) {
            verticalScrollOffset > 0
        } else {
            verticalScrollOffset < maxScrollOffset(itemCount)
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    override val actualRect: Rect get() {
        return videoWallRect
    }

    /**
     * The getter is derived from videoWallMode; the setter maps the legacy splitMode through
     * fromLegacySplitMode and stores it through videoWallMode, whose setter requests layout.
     */
    override var windowDisplayMode: WindowDisplayMode
        get() {
            return videoWallMode.compatWindowDisplayMode
        }
        set(mode) {
            val videoWallMode = OSVPVideoWallMode.fromLegacySplitMode(mode.splitMode)
            if (this.videoWallMode == videoWallMode) {
                return
            }
            this.videoWallMode = videoWallMode
        }

    /**
     * Reads always give 0 while writes still reach the base class; cell sizing here never reads
     * the ratio.
     */
    override var windowRatio: Float
        get() {
            return 0f
        }
        set(ratio) {
            super.windowRatio = ratio
        }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        (newAdapter as? PlayWindowAdapter<*>)?.fixedWindowCount = 0
    }

    /**
     * An empty adapter resets the offset and cache and recycles all views. Every other branch ends
     * by filling and recording the visible rows, so the next scroll compares against the current
     * range.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val itemCount = state.itemCount
        LogUtils.d(
            IDLE_TRACE_TAG,
            "LAYOUT_ENTER itemCount=$itemCount preLayout=${state.isPreLayout} structureChanged=${state.didStructureChange()} pendingTrim=$pendingTrimOffscreenChildren childCount=$childCount attached=${attachedPositions.sorted()}"
        )
        if (state.itemCount == 0) {
            verticalScrollOffset = 0
            attachedPositions.clear()
            removeAndRecycleAllViews(recycler)
            return
        }

        updateItemSize()
        // The item count or cell size may have shrunk since the last pass; e.g. an offset of 900
        // with a new maximum of 400 becomes 400.
        verticalScrollOffset = verticalScrollOffset.coerceIn(0, maxScrollOffset(state.itemCount))

        if (pendingTrimOffscreenChildren) {
            LogUtils.d(IDLE_TRACE_TAG, "LAYOUT_BRANCH trim_offscreen")
            pendingTrimOffscreenChildren = false
            recycleInvisibleChildren(recycler, state)
            fillVisibleChildren(recycler, state)
            rememberCurrentVisibleRows(state)
        } else if (canRelayoutAttachedChildren(state)) {
            LogUtils.d(IDLE_TRACE_TAG, "LAYOUT_BRANCH relayout_attached")
            relayoutAttachedChildren(state)
            fillVisibleChildren(recycler, state)
            rememberCurrentVisibleRows(state)
        } else {
            LogUtils.d(IDLE_TRACE_TAG, "LAYOUT_BRANCH full_detach_scrap")
            // After scrapping, no children are attached, so the rebuild leaves the cache empty and
            // fill fetches every position in range again, mostly from scrap.
            detachAndScrapAttachedViews(recycler)
            rebuildAttachedPositionCache(state)
            fillVisibleChildren(recycler, state)
            rememberCurrentVisibleRows(state)
        }
    }

    /**
     * Clamps the new offset and returns only what was consumed; e.g. offset 100, maximum 300, dy
     * 250 gives 300 and returns 200. At an edge nothing is consumed, but missing visible cells are
     * still filled.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (dy == 0 || state.itemCount == 0 || itemHeight <= 0) {
            return 0
        }

        val maxOffset = maxScrollOffset(state.itemCount)
        val nextOffset = (verticalScrollOffset + dy).coerceIn(0, maxOffset)
        val consumed = nextOffset - verticalScrollOffset
        if (consumed == 0) {
            if (hasMissingVisibleChildren()) {
                fillVisibleChildren(recycler, state)
                rememberCurrentVisibleRows(state)
            }
            return 0
        }
        verticalScrollOffset = nextOffset
        // Children move opposite to the offset change: scrolling down by 200 moves them up by 200
        // px.
        offsetChildrenVertical(-consumed)
        fillVisibleChildrenDuringScroll(recycler, state)
        return consumed
    }

    /**
     * Jumps to the row holding the position; with 3 columns and a row stride of 200, position 7
     * gives row 2 and offset 400. The next layout clamps this offset, and it falls back to 0
     * before the cells have a size.
     */
    override fun scrollToPosition(position: Int) {
        verticalScrollOffset = if (itemWidth > 0 && itemHeight > 0) {
            position.coerceAtLeast(0) / columns() * rowStride()
        } else {
            0
        }
        requestLayout()
    }

    /**
     * LinearSmoothScroller takes its direction from computeScrollVectorForPosition.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val scroller = LinearSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    /**
     * Gives only a vertical sign relative to the first visible position, or null when no child
     * overlaps the viewport.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        val firstVisible = getFirstVisibleAdapterPosition()
        if (firstVisible == RecyclerView.NO_POSITION) {
            return null
        }
        return PointF(0f, if (targetPosition < firstVisible) -1f else 1f)
    }

    /**
     * Smallest adapter position among children overlapping the padded viewport; attached buffer
     * rows lying fully above or below it are ignored.
     */
    fun getFirstVisibleAdapterPosition(): Int {
        if (childCount == 0) {
            return RecyclerView.NO_POSITION
        }
        var first = Int.MAX_VALUE
        for (index in 0 until childCount) {
            val child = getChildAt(index) ?: continue
            if (getDecoratedBottom(child) <= paddingTop || getDecoratedTop(child) >= height - paddingBottom) {
                continue
            }
            first = minOf(first, getPosition(child))
        }
        return if (first == Int.MAX_VALUE) RecyclerView.NO_POSITION else first
    }

    /**
     * Covers the rows from the first visible row minus the buffer to the last visible row plus the
     * buffer, clamped to the grid, and maps each cell to position row * columns + column. Once
     * maxCreateCount views have been added it returns at once.
     */
    private fun fillVisibleChildren(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        bufferRowsOverride: Int? = null,
        maxCreateCount: Int = Int.MAX_VALUE
    ) {
        if (itemWidth <= 0 || itemHeight <= 0) {
            return
        }

        val displayColumns = columns()
        val bufferRows = bufferRowsOverride ?: offscreenBufferRows()
        val startRow = (firstVisibleRow(state) - bufferRows).coerceAtLeast(0)
        // e.g. 10 items in 3 columns make 4 rows, so endRow never exceeds 3.
        val endRow = (lastVisibleRow(state) + bufferRows).coerceAtMost(rowCount(state.itemCount) - 1)
        var createdCount = 0
        var row = startRow
        while (row <= endRow) {
            for (column in 0 until displayColumns) {
                val position = row * displayColumns + column
                // Skips cells past the last item in a partial final row, and positions already
                // attached.
                if (position >= state.itemCount || attachedPositions.contains(position)) {
                    continue
                }
                if (createdCount >= maxCreateCount) {
                    return
                }
                val child = recycler.getViewForPosition(position)
                // Fixed layout params make measureChildWithMargins measure the child at exactly
                // one cell.
                child.layoutParams.width = itemWidth
                child.layoutParams.height = itemHeight
                val lp = child.layoutParams
                // A dragging child is only recorded and marked as attached here; it is added after
                // the loop with its current bounds rather than at its grid cell.
                if (lp is PlayWindowGroup.LayoutParams && lp.isDragging) {
                    draggingChild = child
                    attachedPositions.add(position)
                    LogUtils.d(
                        DRAG_LOG_TAG,
                        "FILL_KEEP_DRAG position=$position, top=${child.top}, bottom=${child.bottom}"
                    )
                    continue
                }
                addView(child)
                attachedPositions.add(position)
                measureChildWithMargins(child, 0, 0)
                val left = childLeft(column)
                val top = childTop(row)
                layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight)
                createdCount++
            }
            row++
        }

        // Added after all other children, so it ends up last in child order, and laid out at its
        // own bounds so it stays where the drag put it.
        draggingChild?.let {
            addView(it)
            it.layout(it.left, it.top, it.right, it.bottom)
            draggingChild = null
        }
    }

    /**
     * Fills only when the first or last visible row has changed, and with no buffer, so only rows
     * entering view are created during a scroll.
     */
    private fun fillVisibleChildrenDuringScroll(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val firstVisibleRow = firstVisibleRow(state)
        val lastVisibleRow = lastVisibleRow(state)
        if (firstVisibleRow == lastScrollFirstRow && lastVisibleRow == lastScrollLastRow) {
            return
        }
        fillVisibleChildren(recycler, state, bufferRowsOverride = 0)
        rememberCurrentVisibleRows(state)
    }

    /**
     * Recomputes each child's cell from its adapter position, e.g. position 7 in 3 columns is row
     * 2, column 1. Dragging children and positions outside the item count are left as they are.
     */
    private fun relayoutAttachedChildren(state: RecyclerView.State) {
        if (itemWidth <= 0 || itemHeight <= 0) {
            return
        }
        val displayColumns = columns()
        for (index in 0 until childCount) {
            val child = getChildAt(index) ?: continue
            val position = getPosition(child)
            if (position < 0 || position >= state.itemCount) {
                continue
            }
            val lp = child.layoutParams
            if (lp is PlayWindowGroup.LayoutParams && lp.isDragging) {
                LogUtils.d(
                    DRAG_LOG_TAG,
                    "RELAYOUT_KEEP_DRAG position=$position bounds=${child.left},${child.top}-${child.right},${child.bottom}"
                )
                continue
            }
            child.layoutParams.width = itemWidth
            child.layoutParams.height = itemHeight
            measureChildWithMargins(child, 0, 0)
            val row = position / displayColumns
            val column = position % displayColumns
            val left = childLeft(column)
            val top = childTop(row)
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight)
        }
    }

    /**
     * Rebuilds the cache from the current children, dropping positions no longer within the item
     * count.
     */
    private fun rebuildAttachedPositionCache(state: RecyclerView.State) {
        attachedPositions.clear()
        for (index in 0 until childCount) {
            val child = getChildAt(index) ?: continue
            val position = getPosition(child)
            if (position in 0 until state.itemCount) {
                attachedPositions.add(position)
            }
        }
    }

    /**
     * Keeps the same buffered row window that fill uses; in LARGE mode with visible rows 5..7 it
     * keeps rows 4..8. It iterates backwards because each removal shifts later child indexes.
     */
    private fun recycleInvisibleChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val displayColumns = columns()
        val bufferRows = offscreenBufferRows()
        val firstRow = (firstVisibleRow(state) - bufferRows).coerceAtLeast(0)
        val lastRow = (lastVisibleRow(state) + bufferRows).coerceAtMost(rowCount(state.itemCount) - 1)
        for (index in childCount - 1 downTo 0) {
            val child = getChildAt(index) ?: continue
            val position = getPosition(child)
            val row = position / displayColumns
            if (row < firstRow || row > lastRow) {
                val childHash = System.identityHashCode(child)
                LogUtils.d(
                    IDLE_TRACE_TAG,
                    "RECYCLE pos=$position row=$row keep=$firstRow..$lastRow view=$childHash"
                )
                attachedPositions.remove(position)
                removeAndRecycleView(child, recycler)
            }
        }
    }

    /**
     * Produces a one-line text of offset, cache and child bounds for drag logging.
     */
    fun dragDebugSnapshot(): String {
        val childDesc = (0 until childCount).joinToString(prefix = "[", postfix = "]") {
            describeChild(it)
        }
        return "offset=$verticalScrollOffset/${maxScrollOffset(itemCount)}, itemCount=$itemCount, attached=${attachedPositions.sorted()}, children=$childDesc"
    }

    private fun describeChild(childIndex: Int): String {
        val child = getChildAt(childIndex) ?: return "null"
        val p = child.layoutParams
        val isDragging = (p is PlayWindowGroup.LayoutParams && p.isDragging)
        return "${getPosition(child)}:${child.top}-${child.bottom}:drag=$isDragging"
    }

    /**
     * Checks only the strictly visible rows, without buffer, against the cache, using the item
     * count that the layout manager reports; a partial final row ends its inner loop early.
     */
    fun hasMissingVisibleChildren(): Boolean {
        if (itemWidth <= 0 || itemHeight <= 0 || itemCount <= 0) {
            return false
        }
        val displayColumns = columns()
        val firstRow = firstVisibleRow(itemCount)
        val lastRow = lastVisibleRow(itemCount)
        for (row in firstRow..lastRow) {
            for (column in 0 until displayColumns) {
                val position = row * displayColumns + column
                if (position >= itemCount) {
                    break
                }
                if (!attachedPositions.contains(position)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Defers trimming to the next layout pass, where the recycler is available.
     */
    fun requestTrimOffscreenChildren() {
        pendingTrimOffscreenChildren = true
        requestLayout()
    }

    private fun canRelayoutAttachedChildren(state: RecyclerView.State): Boolean {
        return childCount > 0 && !state.isPreLayout && !state.didStructureChange() && !hasChangedAttachedChild()
    }

    private fun hasChangedAttachedChild(): Boolean {
        for (index in 0 until childCount) {
            // Children whose params are not RecyclerView.LayoutParams are skipped.
            val lp = getChildAt(index)?.layoutParams as? RecyclerView.LayoutParams ?: continue
            if (lp.isItemChanged || lp.isViewInvalid) {
                return true
            }
        }
        return false
    }

    private fun updateItemSize() {
        val availableWidth = width - paddingLeft - paddingRight
        val availableHeight = height - paddingTop - paddingBottom
        val displayColumns = columns()
        val displayRows = displayRows()
        itemWidth = (availableWidth - windowGap * (displayColumns - 1)).coerceAtLeast(0) / displayColumns
        // Width example: 1000 px available, 3 columns and a 1 px gap give (1000 - 2) / 3 = 332.
        // Height example: 800 px in 2 rows gives (800 - 1) / 2 = 399.
        itemHeight = if (shouldUsePortraitSingleItemRatioLayout(availableWidth, availableHeight)) {
            (itemWidth * portraitSingleItemRatio).roundToInt().coerceAtMost(availableHeight)
        } else {
            (availableHeight - windowGap * (displayRows - 1)).coerceAtLeast(0) / displayRows
        }
        // Vertically center the grid when it does not fill the viewport.
        val extraHeight = if (shouldCenterContent(itemCount)) {
            (availableHeight - gridHeight(rowCount(itemCount))) / 2
        } else {
            0
        }
        // When the grid is centred, e.g. a 500 px grid in an 800 px viewport, content starts 150
        // px lower; offsetTop from the base class adds to it.
        contentTop = paddingTop + offsetTop + extraHeight
        videoWallRect.set(paddingLeft, paddingTop, paddingLeft + availableWidth, paddingTop + availableHeight)
    }

    /**
     * e.g. column 2 with width 332, gap 1 and no padding starts at 666.
     */
    private fun childLeft(column: Int): Int {
        return paddingLeft + column * (itemWidth + windowGap)
    }

    private fun childTop(row: Int): Int {
        // Subtracting the scroll offset places rows above the viewport at negative tops.
        return contentTop + row * rowStride() - verticalScrollOffset
    }

    private fun firstVisibleRow(state: RecyclerView.State): Int {
        if (itemHeight <= 0 || state.itemCount <= 0) {
            return 0
        }
        // e.g. offset 450 with a stride of 200 gives row 2.
        return (verticalScrollOffset / rowStride()).coerceAtLeast(0)
    }

    private fun lastVisibleRow(state: RecyclerView.State): Int {
        if (itemHeight <= 0 || state.itemCount <= 0) {
            return 0
        }
        val maxRow = rowCount(state.itemCount) - 1
        // The -1 keeps a row that starts exactly at the viewport bottom out of view; offset 0,
        // viewport 800 and stride 400 give 799 / 400 = row 1.
        val bottomOffset = verticalScrollOffset + height - paddingTop - paddingBottom - 1
        return minOf(maxRow, bottomOffset / rowStride())
    }

    /**
     * Same math as the State overloads, for callers that have no State.
     */
    private fun firstVisibleRow(itemCount: Int): Int {
        if (itemHeight <= 0 || itemCount <= 0) {
            return 0
        }
        return (verticalScrollOffset / rowStride()).coerceAtLeast(0)
    }

    private fun lastVisibleRow(itemCount: Int): Int {
        if (itemHeight <= 0 || itemCount <= 0) {
            return 0
        }
        val maxRow = rowCount(itemCount) - 1
        val bottomOffset = verticalScrollOffset + height - paddingTop - paddingBottom - 1
        return minOf(maxRow, bottomOffset / rowStride())
    }

    /**
     * e.g. 5 rows of 399 px with 1 px gaps make 1999 px; in an 800 px viewport the maximum offset
     * is 1199.
     */
    private fun maxScrollOffset(itemCount: Int): Int {
        val contentHeight = gridHeight(rowCount(itemCount))
        val viewportHeight = height - paddingTop - paddingBottom
        return (contentHeight - viewportHeight).coerceAtLeast(0)
    }

    private fun gridHeight(rowCount: Int): Int {
        if (rowCount <= 0) {
            return 0
        }
        // Gaps fall only between rows, so there is one fewer gap than rows.
        return rowCount * itemHeight + (rowCount - 1) * windowGap
    }

    private fun rowStride(): Int {
        return itemHeight + windowGap
    }

    private fun columns(): Int {
        // At least 1, so divisions by the column count never divide by zero.
        return videoWallMode.columns.coerceAtLeast(1)
    }

    private fun displayRows(): Int {
        return videoWallMode.rows.coerceAtLeast(1)
    }

    private fun rowCount(itemCount: Int): Int {
        val displayColumns = columns()
        // Ceiling division: 10 items in 3 columns give 4 rows.
        return if (itemCount <= 0) 0 else (itemCount + displayColumns - 1) / displayColumns
    }

    private fun shouldCenterContent(itemCount: Int): Boolean {
        // SMALL mode centres 1 to 4 items; other modes centre any count below the mode's
        // maxPlayingCount.
        return if (videoWallMode == OSVPVideoWallMode.SMALL) {
            itemCount in 1..SMALL_MODE_CENTER_MAX_ITEM_COUNT
        } else {
            itemCount in 1 until videoWallMode.maxPlayingCount
        }
    }

    private fun offscreenBufferRows(): Int {
        // SMALL mode keeps two buffer rows on each side and other modes keep one, for both filling
        // and trimming.
        return if (videoWallMode == OSVPVideoWallMode.SMALL) {
            SMALL_MODE_OFFSCREEN_BUFFER_ROWS
        } else {
            LARGE_MODE_OFFSCREEN_BUFFER_ROWS
        }
    }

    private fun rememberCurrentVisibleRows(state: RecyclerView.State) {
        lastScrollFirstRow = firstVisibleRow(state)
        lastScrollLastRow = lastVisibleRow(state)
    }

    /**
     * Needs the flag, a positive width, a viewport taller than wide, a single column and a
     * positive ratio.
     */
    private fun shouldUsePortraitSingleItemRatioLayout(availableWidth: Int, availableHeight: Int): Boolean {
        return usePortraitSingleItemRatioLayout &&
            availableWidth > 0 &&
            availableHeight > availableWidth &&
            columns() == 1 &&
            portraitSingleItemRatio > 0f
    }

    private companion object {
        private const val LARGE_MODE_OFFSCREEN_BUFFER_ROWS = 1
        private const val SMALL_MODE_OFFSCREEN_BUFFER_ROWS = 2
        private const val SMALL_MODE_CENTER_MAX_ITEM_COUNT = 4
        private const val DRAG_LOG_TAG = "OSVPVideoWallDrag"
        private const val IDLE_TRACE_TAG = "VideoWallIdleTrace"
    }
}
