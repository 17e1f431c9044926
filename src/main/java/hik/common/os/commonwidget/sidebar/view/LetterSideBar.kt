/*
 * Draws a fixed-size vertical index of letters, optionally led by an icon row ("$") and ended by
 * "#", and turns touches on it into a selection. A touch inside the hot zone is mapped to a row
 * index, which updates the selection state, redraws only the affected rows, scrolls an attached
 * RecyclerView and notifies the listener. The selected row gets a filled circle, and a bubble with
 * the letter or icon appears beside it for one second. The letter list, the touch mapping, onDraw
 * and invalidateLetterRegion all share the same row geometry: row i is centred at cellHeight / 2 +
 * cellHeight * (i + 1), so one empty cell sits above the first row.
 */
package hik.common.os.commonwidget.sidebar.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.withTranslation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.sidebar.adapter.LetterSideBarAdapter
import kotlin.math.floor
import kotlin.math.max

class LetterSideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Row order here is display order and touch order. showTopSpecialIcon prepends "$" and
     * showBottomSymbol appends "#" on every call, so calling either twice adds the entry twice.
     */
    private val letters = mutableListOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
        "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * One row's height in pixels. It is also the blank margin above the first row, and onMeasure
     * adds one cell above and one below the rows.
     */
    private var cellHeight = dp2px(16f)
    /**
     * -1 means no row is selected. lastSelectedIndex holds the previous selection so its old
     * circle can be repainted away.
     */
    private var selectedIndex = -1
    private var lastSelectedIndex = -1
    /**
     * An empty string hides the bubble. It holds the selected entry only until hideBubbleRunnable
     * clears it.
     */
    private var bubbleText = ""
    private var specialIconDrawable: Drawable? = null
    private var specialIconSelectedDrawable: Drawable? = null
    private var specialIconBubbleDrawable: Drawable? = null
    private val leftHotPadding = dp2px(16f)
    private val rightHotPadding = dp2px(22f)
    private val charWidth = dp2px(18f)
    /**
     * Touchable width to the right of the bubble strip, 16 + 18 + 22 = 56dp, so the whole view is
     * 27 + 56 = 83dp wide.
     */
    private val hotZoneWidth = leftHotPadding + rightHotPadding + charWidth
    private val bubbleWidth = dp2px(27f)
    private val totalWidth = bubbleWidth + hotZoneWidth
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs one second after the latest selection. It clears only the bubble; selectedIndex stays,
     * so the circle highlight remains. Both rows are repainted because the bubble can overlap
     * either one.
     */
    private val hideBubbleRunnable = Runnable {
        bubbleText = ""
        if (selectedIndex != -1) invalidateLetterRegion(selectedIndex)
        if (lastSelectedIndex != -1) invalidateLetterRegion(lastSelectedIndex)
    }
    private val bubbleRect = Rect()
    private val bubbleBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    private val bubbleBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        style = Paint.Style.STROKE
        strokeWidth = dp2px(1f)
    }
    private val bubbleTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
    }
    val solidCirclePaint: Paint =
        Paint().apply {
            color = Color.GRAY
            style = Paint.Style.FILL
            isAntiAlias = true
        }

    init {
        paint.textSize = dp2px(10f)
        paint.color = Color.BLACK
        paint.textAlign = Paint.Align.CENTER
        selectedPaint.textSize = dp2px(10f)
        selectedPaint.color = Color.WHITE
        selectedPaint.textAlign = Paint.Align.CENTER
        bubbleTextPaint.textSize = dp2px(14f)
    }

    /**
     * onDown selects a row as soon as a finger lands. Dragging after that only changes the
     * selection once onLongPress has set isLongPressDetected (see onTouchEvent).
     */
    private val gestureDetector =
        GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    handleTouchEvent(e)
                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                    // 长按事件触发
                    isLongPressDetected = true
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // 单击抬起时，重置长按状态
                    if (isLongPressDetected) {
                        isLongPressDetected = false
                    }
                    return true
                }
            })

    private var onLetterSelectedListener: OnLetterSelectedListener? = null
    private var isLongPressDetected = false
    private var recyclerView: RecyclerView? = null

    // 供外部设置 recyclerView
    fun setRecyclerView(rv: RecyclerView) {
        this.recyclerView = rv
    }

    private fun dp2px(dp: Float): Float = dp * density

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending hideBubbleRunnable so it cannot run after the view has left the window.
        handler.removeCallbacksAndMessages(null)
    }

    private fun drawIcon(
        canvas: Canvas,
        cx: Float,
        cy: Float,
        drawable: Drawable?
    ) {
        // Centres the drawable on (cx, cy) using its own bounds. A drawable whose bounds were
        // never set has zero size and draws nothing, which is why showTopSpecialIcon sets them.
        drawable?.let { d ->
            val bounds = d.bounds
            val left = cx - bounds.width() / 2f
            val top = cy - bounds.height() / 2f
            canvas.withTranslation(left, top) {
                d.draw(this)
            }
        }
    }

    /**
     * Returns the distance from the vertical centre of the font box to the baseline. Adding it to
     * a row centre gives a baseline that centres the text there.
     */
    private fun getTextBaselineOffset(paint: Paint): Float {
        val fm = paint.fontMetrics
        return (fm.bottom - fm.top) / 2 - fm.bottom
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // All rows share one x: the middle of the 18dp character column after the bubble strip and
        // the left padding.
        val centerX = bubbleWidth + leftHotPadding + charWidth / 2f
        for (i in letters.indices) {
            val cy = cellHeight / 2f + cellHeight * (i + 1)
            val offset = getTextBaselineOffset(paint)
            val baseY = cy + offset
            val letter = letters[i]
            val selectedOffset = getTextBaselineOffset(selectedPaint)
            // paint and selectedPaint both use a 10dp text size, so the two offsets cancel and
            // drawY equals the row centre cy. Circles and icons are centred there, while letters
            // are drawn at baseY.
            val drawY = baseY - selectedOffset
            if (i == selectedIndex) {
                canvas.drawCircle(centerX, drawY, dp2px(8f), solidCirclePaint)
                if (letter == "$") {
                    drawIcon(canvas, centerX, drawY, specialIconSelectedDrawable)
                } else {
                    canvas.drawText(letter, centerX, baseY, selectedPaint)
                }
                if (bubbleText.isNotEmpty()) {
                    selectedPaint.getTextBounds(bubbleText, 0, bubbleText.length, bubbleRect)
                    // The bubble sits in the strip left of the letters. Its centre is at (27 + 16)
                    // / 2 = 21.5dp, and its radius is half the larger side of the text bounds plus
                    // 8dp.
                    val bubbleCenterX = (bubbleWidth + leftHotPadding) / 2f
                    val bubbleRadius =
                        (bubbleRect.width().coerceAtLeast(bubbleRect.height()) / 2f + dp2px(8f))
                    val bubbleCenterY = drawY
                    canvas.drawCircle(bubbleCenterX, bubbleCenterY, bubbleRadius, bubbleBgPaint)
                    canvas.drawCircle(bubbleCenterX, bubbleCenterY, bubbleRadius, bubbleBorderPaint)
                    if (letter == "$") {
                        drawIcon(canvas, bubbleCenterX, bubbleCenterY, specialIconBubbleDrawable)
                    } else {
                        val bubbleOffset = getTextBaselineOffset(bubbleTextPaint)
                        val bubbleCenterYText = bubbleCenterY + bubbleOffset
                        canvas.drawText(bubbleText, bubbleCenterX, bubbleCenterYText, bubbleTextPaint)
                    }
                }
            } else {
                if (letter == "$") {
                    drawIcon(canvas, centerX, drawY, specialIconDrawable)
                } else {
                    canvas.drawText(letter, centerX, baseY, paint)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The size depends only on the number of rows, not on the parent's constraints. For
        // example, 26 letters give 28 cells; at density 2 that is 28 * 32 = 896 px.
        val height = (letters.size + 2) * cellHeight.toInt() // 只由字母决定
        setMeasuredDimension(totalWidth.toInt(), height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // UP ends a long-press drag and returns false without passing the event to
            // gestureDetector.
            MotionEvent.ACTION_UP -> {
                // 触摸抬起，结束长按状态
                isLongPressDetected = false
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                // 长按后移动，继续监听滑动
                if (isLongPressDetected) {
                    handleTouchEvent(event)
                }
            }
        }
        // DOWN and all other events go to gestureDetector, which triggers onDown selection and
        // long-press detection.
        return gestureDetector.onTouchEvent(event)
    }

    private fun handleTouchEvent(event: MotionEvent) {
        val x = event.x
        val y = event.y
        // Touches in the bubble strip or right of the hot zone are ignored, so the bubble itself
        // cannot be tapped.
        if (x < bubbleWidth || x > bubbleWidth + hotZoneWidth) return // 热区外不响应
        // This is the inverse of the row layout: y in [cellHeight, 2 * cellHeight) gives 0.
        // Touches in the top margin give a negative index, and those in the bottom margin give an
        // index equal to letters.size; the next check rejects both.
        val index = floor((y - cellHeight) / cellHeight).toInt()
        if (index < 0 || index >= letters.size) return
        // This must be saved before selectedIndex changes, so the previous row's circle and bubble
        // can be repainted.
        lastSelectedIndex = selectedIndex
        selectedIndex = index
        bubbleText = letters[index]
        invalidateLetterRegion(index)
        if (lastSelectedIndex != -1) invalidateLetterRegion(lastSelectedIndex)
        // Restarting the timer keeps the bubble visible while the user keeps selecting rows, and
        // hides it one second after the last selection.
        handler.removeCallbacks(hideBubbleRunnable)
        handler.postDelayed(hideBubbleRunnable, 1000)
        recyclerView?.let {
            scrollToTop(it, bubbleText)
        }
        onLetterSelectedListener?.apply {
            // The two symbol entries go to their own callbacks, which are empty by default; every
            // other entry goes to onLetterSelected.
            when (bubbleText) {
                "$" -> onTopIconSelected(specialIconSelectedDrawable)
                "#" -> onBottomIconSelected("#")
                else -> onLetterSelected(bubbleText)
            }
        }
    }

    private fun invalidateLetterRegion(index: Int) {
        // This is the same row centre that onDraw computes as drawY.
        val baseY = cellHeight / 2f + cellHeight * (index + 1) + getTextBaselineOffset(
            paint
        ) - getTextBaselineOffset(selectedPaint)
        val letterWidth = bubbleTextPaint.measureText(letters[index])
        val letterHeight = bubbleTextPaint.textSize
        val halfW = letterWidth / 2f
        val halfH = letterHeight / 2f
        // Half the side of a square around the row, sized from the 14dp bubble text plus the 8dp
        // bubble margin. The height term gives at least 7 + 8 = 15dp, and 2 px of slack is added
        // at each end.
        val halfSide = max(halfW, halfH) + dp2px(8f)
        val top = (baseY - halfSide).toInt() - 2
        val bottom = (baseY + halfSide).toInt() + 2
        // The dirty rectangle spans the full width, so it covers the letter column and the bubble
        // strip together.
        postInvalidateOnAnimation(0, top, totalWidth.toInt(), bottom)
    }

    private fun scrollToTop(
        rv: RecyclerView,
        letter: String
    ) {
        // The list is scrolled only when its adapter is a LetterSideBarAdapter and its layout
        // manager is a LinearLayoutManager. Position -1 means the letter has no entry, and the
        // list does not move.
        val adapter = rv.adapter
        if (adapter is LetterSideBarAdapter) {
            val pos = adapter.getPositionForLetter(letter)
            if (pos != -1) {
                val lm = rv.layoutManager
                if (lm is LinearLayoutManager) {
                    // An offset of 0 puts the letter's first item at the top edge of the list.
                    lm.scrollToPositionWithOffset(pos, 0)
                }
            }
        }
    }

    interface OnLetterSelectedListener {
        fun onLetterSelected(letter: String)
        /**
         * Passes the selected-state drawable, which is null when showTopSpecialIcon was never
         * called.
         */
        fun onTopIconSelected(specialIconSelectedDrawable: Drawable?) {} // 选中$
        fun onBottomIconSelected(symbol: String) {} // 选中#
    }

    fun setOnLetterSelectedListener(listener: OnLetterSelectedListener) {
        this.onLetterSelectedListener = listener
    }

    fun showTopSpecialIcon(iconRes: Int, selectedIconRes: Int) {
        letters.add(0, "$")
        specialIconDrawable = ContextCompat.getDrawable(context, iconRes)
        specialIconSelectedDrawable = ContextCompat.getDrawable(context, selectedIconRes)
        // The icon is loaded a second time so the bubble can carry its own 16dp bounds, while the
        // row icons use 12dp.
        specialIconBubbleDrawable = ContextCompat.getDrawable(context, iconRes)
        val size = dp2px(12f).toInt()
        val bubbleSize = dp2px(16f).toInt()
        specialIconDrawable?.setBounds(0, 0, size, size)
        specialIconBubbleDrawable?.setBounds(0, 0, bubbleSize, bubbleSize)
        specialIconSelectedDrawable?.setBounds(0, 0, size, size)
        // A row was added, so the view must be measured and drawn again.
        requestLayout()
        invalidate()
    }

    fun showBottomSymbol() {
        letters.add("#")
        requestLayout()
        invalidate()
    }

    /**
     * Each type adds its icon row at the top and returns this view, so calls can be chained.
     */
    fun buildLetterSideBarByType(letterSideBarTypeEnum: LetterSideBarTypeEnum): LetterSideBar {
        when (letterSideBarTypeEnum) {
            LetterSideBarTypeEnum.SearchLetterSideBar->
                showTopSpecialIcon(R.drawable.os_cw_search_icon,R.drawable.os_cw_search_icon_selected)
            LetterSideBarTypeEnum.CollectionLetterSideBar->
                showTopSpecialIcon(R.drawable.os_cw_collection_icon,R.drawable.os_cw_collection_icon_selected)
            LetterSideBarTypeEnum.LocationLetterSideBar->
                showTopSpecialIcon(R.drawable.os_cw_location_icon,R.drawable.os_cw_location_icon_selected)
        }
        return this
    }

    enum class LetterSideBarTypeEnum {
        SearchLetterSideBar,
        CollectionLetterSideBar,
        LocationLetterSideBar
    }
}
