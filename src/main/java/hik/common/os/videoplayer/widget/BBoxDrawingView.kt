/*
 * Overlays a dashed grid on the view and lets the user drag out a rectangular block of cells as a
 * selection. The touch handlers turn pointer positions into column and row indices, widen an
 * inclusive cell range, and rebuild two rects from that range. currentSelection holds pixels for
 * drawing; realSelection uses 100 units per cell for the listener and for rescaling on resize.
 * Drawing paints the selection outline first and then the grid, with gaps in any grid line that
 * lies on the outline's edges. On finger up the listener receives realSelection when a drag
 * happened or the selection differs from what it was at the press.
 */
package hik.common.os.videoplayer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.max
import kotlin.math.min

class BBoxDrawingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 网格配置属性
    private var horizontalGridCount = 10
    /**
     * Both counts divide the view size into cells and bound the column and row indices through
     * coerceIn(0, count - 1), so each must be at least 1.
     */
    private var verticalGridCount = 10

    // --- 网格与画笔 ---
    private val gridPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 1f
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
    }
    private val selectedPaint = Paint().apply {
        strokeWidth = 4f
        color = Color.parseColor("#4BE6FC")
        style = Paint.Style.STROKE
    }
    /**
     * Compared in squared form with the drag distance in handleTouchMove, so a press must move
     * further than this many pixels before it counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()

    // --- 拖动选择与状态管理 ---
    private val lastSelection = RectF()
    private val currentSelection = RectF()
    /**
     * Holds the same cell range as currentSelection but with each cell 100 units wide and high, so
     * it does not depend on view size; columns 2..4 give left 200 and right 500.
     */
    private val realSelection = Rect()
    private var downX = 0f
    private var downY = 0f
    /**
     * Inclusive cell range of the current gesture, reset to the pressed cell on down and only ever
     * widened on move.
     */
    private var minCol = 0
    private var maxCol = 0
    private var minRow = 0
    private var maxRow = 0
    private var isDragging = false

    interface OnSelectionListener {
        /**
         * Every call made in this class passes reset as false and a fresh copy of realSelection as
         * rect.
         */
        fun onSelectionChanged(reset: Boolean, rect: RectF?)
    }

    var listener: OnSelectionListener? = null

    /**
     * Both stay zero until the first onSizeChanged or setGridSize call.
     */
    private var cellWidth = 0f
    private var cellHeight = 0f

    /** 清除当前选择框 */
    private fun clearSelection() {
        currentSelection.setEmpty()
        invalidate()
    }

    /** 绘制动态选择框 */
    private fun drawDynamicSelection(canvas: Canvas) {
        canvas.drawRect(currentSelection, selectedPaint)
    }

    /** 绘制网格线 */
    private fun drawGrid(canvas: Canvas) {
        val hasSelection = hasSelection()
        val rect = currentSelection

        // 绘制垂直线 (x轴)
        for (i in 0..horizontalGridCount) {
            val x = i * cellWidth
            // Exact float equality holds because both sides are an integer index times cellWidth;
            // with i = 3, x matches a selection whose minCol is 3.
            if (hasSelection && (x == rect.left || x == rect.right)) {
                drawVerticalLineWithGap(canvas, x, rect.top, rect.bottom)
            } else {
                canvas.drawLine(x, 0f, x, height.toFloat(), gridPaint)
            }
        }

        // 绘制水平线 (y轴)
        for (i in 0..verticalGridCount) {
            val y = i * cellHeight
            if (hasSelection && (y == rect.top || y == rect.bottom)) {
                drawHorizontalLineWithGap(canvas, y, rect.left, rect.right)
            } else {
                canvas.drawLine(0f, y, width.toFloat(), y, gridPaint)
            }
        }
    }

    /**
     * Draws only the parts outside gapLeft..gapRight so dashes do not cover the solid selection
     * edge; a side touching the view border draws nothing.
     */
    private fun drawHorizontalLineWithGap(canvas: Canvas, y: Float, gapLeft: Float, gapRight: Float) {
        // 绘制选择框左侧的线段
        if (gapLeft > 0) {
            canvas.drawLine(0f, y, gapLeft, y, gridPaint)
        }
        // 绘制选择框右侧的线段
        if (gapRight < width) {
            canvas.drawLine(gapRight, y, width.toFloat(), y, gridPaint)
        }
    }

    private fun drawVerticalLineWithGap(canvas: Canvas, x: Float, gapTop: Float, gapBottom: Float) {
        // 绘制选择框上方的线段
        if (gapTop > 0) {
            canvas.drawLine(x, 0f, x, gapTop, gridPaint)
        }
        // 绘制选择框下方的线段
        if (gapBottom < height) {
            canvas.drawLine(x, gapBottom, x, height.toFloat(), gridPaint)
        }
    }

    /** 处理按下事件 */
    private fun handleTouchDown(event: MotionEvent) {
        downX = event.x
        downY = event.y
        isDragging = false

        val safeX = event.x.coerceIn(0f, width.toFloat())
        val safeY = event.y.coerceIn(0f, height.toFloat())
        // Clamping keeps the index valid at the far edge: with width 1000 and 10 columns, x = 1000
        // gives 10, which becomes 9. Touches outside the view map to the nearest border cell.
        val col = (safeX / cellWidth).toInt().coerceIn(0, horizontalGridCount - 1)
        val row = (safeY / cellHeight).toInt().coerceIn(0, verticalGridCount - 1)

        minCol = col;
        maxCol = col;
        minRow = row;
        maxRow = row

        // Lets handleTouchUp tell whether this gesture changed the selection.
        lastSelection.set(currentSelection)
    }

    /** 处理移动事件 */
    private fun handleTouchMove(event: MotionEvent) {
        // 先判断是否开始拖动
        if (isDragging) {
            val safeX = event.x.coerceIn(0f, width.toFloat())
            val safeY = event.y.coerceIn(0f, height.toFloat())
            val col = (safeX / cellWidth).toInt().coerceIn(0, horizontalGridCount - 1)
            val row = (safeY / cellHeight).toInt().coerceIn(0, verticalGridCount - 1)

            // Taking min and max against the existing range makes the selection the bounding box
            // of every cell visited since the press; it never shrinks during a gesture.
            val newMinCol = min(minCol, col)
            val newMaxCol = max(maxCol, col)
            val newMinRow = min(minRow, row)
            val newMaxRow = max(maxRow, row)

            // 只有当选择范围发生变化时才更新
            if (newMinCol != minCol || newMaxCol != maxCol || newMinRow != minRow || newMaxRow != maxRow) {
                minCol = newMinCol;
                maxCol = newMaxCol;
                minRow = newMinRow;
                maxRow = newMaxRow
                isDragging = true
                updateCurrentSelection()
                invalidate()
            } else {
                // 如果范围没变，取消拖动状态
                isDragging = false
            }
        } else {
            // 计算移动距离
            val dx = event.x - downX
            val dy = event.y - downY
            // Squared distances avoid a square root.
            if (dx * dx + dy * dy > touchSlop * touchSlop) {
                // 获取当前触摸点的行列号
                val safeX = event.x.coerceIn(0f, width.toFloat())
                val safeY = event.y.coerceIn(0f, height.toFloat())
                val col = (safeX / cellWidth).toInt().coerceIn(0, horizontalGridCount - 1)
                val row = (safeY / cellHeight).toInt().coerceIn(0, verticalGridCount - 1)
                // 更新选择范围的行列号
                val newMinCol = min(minCol, col)
                val newMaxCol = max(maxCol, col)
                val newMinRow = min(minRow, row)
                val newMaxRow = max(maxRow, row)
                minCol = newMinCol;
                maxCol = newMaxCol;
                minRow = newMinRow;
                maxRow = newMaxRow
                isDragging = true
                updateCurrentSelection()
                invalidate()
            }
        }
    }

    /** 处理抬起事件 */
    private fun handleTouchUp() {
        // A tap that never passes the slop leaves currentSelection equal to lastSelection, so no
        // callback fires.
        if (isDragging || (!currentSelection.isEmpty && currentSelection != lastSelection)) {
            listener?.onSelectionChanged(false, RectF(realSelection))
        }
        isDragging = false
        invalidate()
    }

    private fun hasSelection(): Boolean {
        return !currentSelection.isEmpty
    }

    /** 更新当前选择框 */
    private fun updateCurrentSelection() {
        // Adding 1 turns the inclusive max index into the far edge: minCol 1, maxCol 2 and
        // cellWidth 50 give left 50 and right 150.
        currentSelection.set(
            minCol * cellWidth,
            minRow * cellHeight,
            (maxCol + 1) * cellWidth,
            (maxRow + 1) * cellHeight
        )
        realSelection.set(
            minCol * 100,
            minRow * 100,
            (maxCol + 1) * 100,
            (maxRow + 1) * 100
        )

    }

    /**
     * Returns a copy so callers cannot change the drawn selection.
     */
    fun getCurrentSelection(): RectF = RectF(currentSelection)

    /**
     * The outline is drawn first; drawGrid then skips the parts of grid lines that lie on its
     * edges.
     */
    override fun onDraw(canvas: Canvas) = canvas.run {
        drawDynamicSelection(this)  // 绘制选择框
        drawGrid(this)              // 绘制网格(确保在最上层)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cellWidth = width.toFloat() / horizontalGridCount
        cellHeight = height.toFloat() / verticalGridCount
        if (hasSelection()) {
            // Integer division by 100 recovers the cell index before scaling by the new cell size,
            // so a resize keeps the same cells selected.
            currentSelection.set(
                realSelection.left / 100 * cellWidth,
                realSelection.top / 100 * cellHeight,
                realSelection.right / 100 * cellWidth,
                realSelection.bottom / 100 * cellHeight
            )
        }
    }

    /**
     * Returning true for every event, ACTION_DOWN included, keeps the following move and up events
     * coming to this view; other actions are ignored.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = true.also {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> handleTouchDown(event)
            MotionEvent.ACTION_MOVE -> handleTouchMove(event)
            MotionEvent.ACTION_UP -> handleTouchUp()
        }
    }

    /**
     * Clears the drawn selection without notifying the listener; realSelection keeps its old
     * values.
     */
    fun reset() {
        clearSelection()
        isDragging = false
        invalidate()
    }

    /**
     * @param horizontal 横向
     * @param vertical 纵向
     */
    fun setGridSize(horizontal: Int, vertical: Int) {
        horizontalGridCount = horizontal
        verticalGridCount = vertical
        // 尺寸不变时不会回调 onSizeChanged，需在此重新计算单元格大小
        cellWidth = width.toFloat() / horizontalGridCount
        cellHeight = height.toFloat() / verticalGridCount
        requestLayout()
        invalidate()
    }
}
