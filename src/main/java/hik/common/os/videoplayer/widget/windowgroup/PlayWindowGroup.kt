/*
 * Hosts a grid of play windows as a RecyclerView with tap, double-tap, long-press and child-drag
 * gestures added. When the view is focusable in touch mode, each touch first goes to a
 * GestureDetectorCompat, whose callbacks route to onSingleTapUp, onDoubleTap and onLongPress. A
 * long press may pass its event to a ViewDragHelper, and once that helper is dragging,
 * dispatchTouchEvent sends every later event to it instead of the RecyclerView. During a drag,
 * dragViewRect keeps the child's starting bounds so draw() paints a placeholder there. On release,
 * OnChildDragListener instances learn which child it landed over.
 */
package hik.common.os.videoplayer.widget.windowgroup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import androidx.customview.widget.ViewDragHelper
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.view.playview.RewindCheck
import kotlin.math.abs

/**
 * Adapters and view holders must be PlayWindowAdapter types, because getAdapter and
 * getChildViewHolder cast to them and any other type throws ClassCastException.
 */
open class PlayWindowGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        private val TAG = PlayWindowGroup::class.simpleName
    }

    /**
     * Lazy, so dragPlaceHolderColor is read at the first drag draw, after a subclass override has
     * been initialised.
     */
    private val placeHolderPaint by lazy {
        Paint().apply {
            color = dragPlaceHolderColor
        }
    }

    private val backgroundPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#F5F5F5")
        }
    }

    /**
     * When true, draw() fills actualRect with backgroundPaint beneath the children.
     */
    open val drawActualRectBackground = true
    open val dragPlaceHolderColor = Color.parseColor("#111122")

    /**
     * Reads true only when all three flags are false, and writing it flips all three together; for
     * example, exclusive = true turns off double-click, long-press and scrollable at once.
     */
    var exclusive: Boolean
        get() = !doubleClickable && !longPressable && !scrollable
        set(value) {
            doubleClickable = !value
            longPressable = !value
            scrollable = !value
        }

    /**
     * Consulted only in onLongPress; while null, the speed-playback branch there is never taken.
     */
    internal var rewindCheck: RewindCheck? = null

    /**
     * Checked in tryCaptureView; false blocks every capture even when the adapter would allow the
     * holder to be dragged.
     */
    var childDraggable = true

    open var pageIndex = 0

    open var gravity = Gravity.TOP

    var doubleClickable = true

    var longPressable = true

    var scrollable = true

    /**
     * Bounds of the captured child at capture time, or null when no drag is active; draw() paints
     * the placeholder only while it is non-null.
     */
    private var dragViewRect: Rect? = null

    /**
     * Set by onLongPress and cleared on UP or CANCEL. The listeners then get false even if no true
     * was sent, as when the long press went to dragging instead.
     */
    private var isLongPressing = false

    private val onClickListeners = ArrayList<OnClickListener>()
    private val onDoubleClickListeners = ArrayList<() -> Unit>()
    private val onDoubleClickWithPositionListeners = ArrayList<(WindowGravity) -> Unit>()
    private val onLongPressListeners = ArrayList<(Boolean) -> Unit>()
    private var onChildDragListeners = ArrayList<OnChildDragListener>()

    /**
     * Fed only from dispatchTouchEvent, and only while isFocusableInTouchMode is true.
     */
    private val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent) = this@PlayWindowGroup.onDoubleTap(e)

        override fun onLongPress(e: MotionEvent) = this@PlayWindowGroup.onLongPress(e)

        override fun onSingleTapUp(e: MotionEvent) = this@PlayWindowGroup.onSingleTapUp(e)
    })

    /**
     * No touch starts a capture on its own; onLongPress hands the long-press event to this helper,
     * and dispatchTouchEvent feeds it only once it is dragging. Both drag ranges are
     * Int.MAX_VALUE, so the helper treats both axes as draggable and leaves bounds to the clamp
     * methods.
     */
    private val viewDragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return clampDraggedChildHorizontal(child, left, dx)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return clampDraggedChildVertical(child, top, dy)
        }

        override fun getViewHorizontalDragRange(child: View) = Int.MAX_VALUE

        override fun getViewVerticalDragRange(child: View) = Int.MAX_VALUE

        // Detaching and reattaching through the layout manager moves the child to the end of the
        // child list, so it draws above the other windows. A child whose params are not this
        // class's LayoutParams is still dragged but not flagged.
        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            layoutManager?.apply {
                detachView(capturedChild)
                attachView(capturedChild)
            }
            dragViewRect = Rect(
                capturedChild.left, capturedChild.top, capturedChild.right, capturedChild.bottom
            )
            (capturedChild.layoutParams as? LayoutParams)?.isDragging = true
            onChildDragListeners.forEach {
                it.onDragStart(getChildViewHolder(capturedChild))
            }
        }

        override fun onViewPositionChanged(
            changedView: View, left: Int, top: Int, dx: Int, dy: Int
        ) {
            onChildDragListeners.forEach {
                it.onDragging(getChildViewHolder(changedView), left, top, dx, dy)
            }
        }

        // The overlap is found while the child still sits at its dropped position, before state is
        // cleared. requestLayout then has the layout manager place the child again, and only then
        // do the listeners get both holders.
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val releasedViewHolder = getChildViewHolder(releasedChild)
            val overViewHolder = findDragOverViewHolder(releasedChild)
            dragViewRect = null
            (releasedChild.layoutParams as LayoutParams).isDragging = false
            requestLayout()
            onChildDragListeners.forEach {
                it.onDragEnd(releasedViewHolder, overViewHolder)
            }
        }

        // Returns false when no adapter is set.
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return childDraggable && adapter?.isDraggable(getChildViewHolder(child)) == true
        }
    })

    init {
        // draw() must run so the drag placeholder and the background get painted
        setWillNotDraw(false)
    }

    fun addLongPressListener(l: (Boolean) -> Unit) {
        onLongPressListeners.add(l)
    }

    fun addOnClickListener(l: OnClickListener) {
        onClickListeners.add(l)
    }

    fun addOnDoubleClickListener(l: () -> Unit) {
        onDoubleClickListeners.add(l)
    }

    fun addOnDoubleClickWithPositionListener(l: (WindowGravity) -> Unit) {
        onDoubleClickWithPositionListeners.add(l)
    }

    fun addOnDragChildListener(l: OnChildDragListener) {
        onChildDragListeners.add(l)
    }

    /**
     * By default, both clamps return the proposed position, so the child follows the finger with
     * no bound; subclasses override them to limit it.
     */
    open fun clampDraggedChildHorizontal(child: View, left: Int, dx: Int): Int {
        return left
    }

    open fun clampDraggedChildVertical(child: View, top: Int, dy: Int): Int {
        return top
    }

    /**
     * The detector sees every event first, even those a drag then consumes. While dragging, events
     * go only to the helper and return true, so the RecyclerView neither scrolls nor dispatches to
     * children. An ACTION_DOWN outside actualRect returns false, so this view does not take that
     * gesture.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isFocusableInTouchMode) {
            gestureDetector.onTouchEvent(ev)
            if ((ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) && isLongPressing) {
                onLongPressListeners.forEach {
                    it(false)
                }
                isLongPressing = false
            }
            if (viewDragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING) {
                viewDragHelper.processTouchEvent(ev)
                return true
            }
            if (!actualRect.contains(ev.x.toInt(), ev.y.toInt()) && ev.actionMasked == MotionEvent.ACTION_DOWN) {
                return false
            }
            return super.dispatchTouchEvent(ev)
        } else {
            if (!actualRect.contains(ev.x.toInt(), ev.y.toInt()) && ev.actionMasked == MotionEvent.ACTION_DOWN) {
                return false
            }
            return super.dispatchTouchEvent(ev)
        }
    }

    /**
     * Both rectangles are painted before super.draw, so the children, including the dragged one,
     * appear over them.
     */
    override fun draw(canvas: Canvas) {
        dragViewRect?.let {
            canvas.drawRect(
                it.left.toFloat(),
                it.top.toFloat(),
                it.right.toFloat(),
                it.bottom.toFloat(),
                placeHolderPaint
            )
        }
        if (drawActualRectBackground) {
            actualRect.apply {
                canvas.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    backgroundPaint
                )
            }
        }
        super.draw(canvas)
    }

    /**
     * Compares top-left corners only, and the last qualifying child in child order wins. For
     * example, a 300x180 released child at (310,20) gives thresholds of 100 and 60, so a child at
     * (300,0) matches because 10 < 100 and 20 < 60.
     */
    open fun findDragOverViewHolder(releasedChild: View): PlayWindowAdapter<*>.WindowViewHolder? {
        val overlapHorizontalThreshold = releasedChild.width / 3
        val overlapVerticalThreshold = releasedChild.height / 3
        var viewHolder: PlayWindowAdapter<*>.WindowViewHolder? = null
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child == releasedChild) {
                continue
            }
            if (abs(child.left - releasedChild.left) < overlapHorizontalThreshold &&
                abs(child.top - releasedChild.top) < overlapVerticalThreshold
            ) {
                viewHolder = getChildViewHolder(child)
            }
        }
        return viewHolder
    }

    /**
     * Uses the PlayWindowLayoutManager's rect when one is set, else the bounds minus padding; each
     * read builds a new Rect.
     */
    val actualRect: Rect
        get() {
            return (layoutManager as? PlayWindowLayoutManager)?.actualRect
                ?: Rect(
                    left + paddingLeft,
                    top + paddingTop,
                    right - paddingRight,
                    bottom - paddingBottom
                )
        }

    override fun getAdapter(): PlayWindowAdapter<*>? = super.getAdapter() as PlayWindowAdapter<*>?

    override fun getChildViewHolder(child: View): PlayWindowAdapter<*>.WindowViewHolder =
        super.getChildViewHolder(child) as PlayWindowAdapter<*>.WindowViewHolder

    /**
     * A positive fixedWindowCount wins; otherwise, for example, a count of 0 with 4 attached
     * children gives 4.
     */
    val windowCount: Int
        get() {
            val existTotal = (adapter?.fixedWindowCount ?: 0)
            return if (existTotal > 0) existTotal else childCount
        }

    /**
     * Outside actualRect, or when disabled, it returns false and notifies no one. With one window
     * and playMode 4096, x is split at 27% and 73% of the width: at width 1000, x=200 goes to the
     * position listeners as LEFT, while x=500 is CENTER and goes to the plain listeners.
     */
    open fun onDoubleTap(e: MotionEvent): Boolean {
        if (!actualRect.contains(e.x.toInt(), e.y.toInt()) || !doubleClickable) {
            return false
        }
        if (windowCount == 1 && OSVPWindowState.playMode == 4096) {
            when {
                e.x < width * 0.27 -> WindowGravity.LEFT
                e.x > width * 0.73 -> WindowGravity.RIGHT
                else -> WindowGravity.CENTER
            }.let {
                if (it == WindowGravity.CENTER) {
                    onDoubleClickListeners.forEach { l ->
                        l()
                    }
                } else {
                    onDoubleClickWithPositionListeners.forEach { l ->
                        l(it)
                    }
                }
            }
        } else {
            onDoubleClickListeners.forEach {
                it()
            }
        }
        return true
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
    }

    /**
     * When not focusable in touch mode, this never intercepts, so children receive the events.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?) =
        if (isFocusableInTouchMode) super.onInterceptTouchEvent(e) else false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    /**
     * Does nothing when disabled or outside actualRect. The speed-playback branch sends true and
     * skips dragging. Otherwise the down event goes to the helper, which captures the child under
     * it if tryCaptureView agrees, and haptic feedback fires only when that capture succeeded.
     */
    open fun onLongPress(e: MotionEvent) {
        fun isSupportSpeedPlayback() =
            windowCount == 1 && OSVPWindowState.playMode == 4096 && rewindCheck?.isSupportLongPressSpeedPlay() == true
        if (!longPressable || !actualRect.contains(e.x.toInt(), e.y.toInt())) {
            return
        }
        isLongPressing = true
        if (isSupportSpeedPlayback()) {
            onLongPressListeners.forEach {
                it(true)
            }
            return
        }
        // child dragging is not started in these play modes
        when (OSVPWindowState.playMode) {
            4097 -> return
            4099 -> return
            4103 -> return
        }
        viewDragHelper.processTouchEvent(e)
        if (viewDragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING) {
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }
    }

    /**
     * Listeners receive this group, not the tapped child. onSingleTapUp does not wait for the
     * double-tap timeout, so the first tap of a double tap also fires it.
     */
    open fun onSingleTapUp(e: MotionEvent): Boolean {
        if (actualRect.contains(e.x.toInt(), e.y.toInt())) {
            onClickListeners.forEach {
                it.onClick(this)
            }
            return true
        }
        return false
    }

    /**
     * Returns false when not focusable in touch mode, so the RecyclerView neither scrolls nor
     * consumes the gesture.
     */
    override fun onTouchEvent(e: MotionEvent) =
        if (isFocusableInTouchMode) super.onTouchEvent(e) else false

    /**
     * Removal matches by equals, so callers must pass the same lambda instance that was added.
     */
    fun removeLongPressListener(l: (Boolean) -> Unit) {
        onLongPressListeners.remove(l)
    }

    fun removeOnClickListener(l: OnClickListener) {
        onClickListeners.remove(l)
    }

    fun removeOnDoubleClickListener(l: () -> Unit) {
        onDoubleClickListeners.remove(l)
    }

    fun removeOnDoubleClickWithPositionListener(l: (WindowGravity) -> Unit) {
        onDoubleClickWithPositionListeners.remove(l)
    }

    fun removeOnDragChildListener(l: OnChildDragListener) {
        onChildDragListeners.remove(l)
    }

    fun setAdapter(adapter: PlayWindowAdapter<*>?) {
        super.setAdapter(adapter)
    }

    fun setRewindCheck(rewindCheck: RewindCheck) {
        this.rewindCheck = rewindCheck
    }

    /**
     * Accepts only null or a PlayWindowLayoutManager and throws IllegalArgumentException
     * otherwise. It wires the manager's add-view hook so that the adapter's onAddView receives the
     * holder of each view the manager reports.
     */
    override fun setLayoutManager(layout: LayoutManager?) {
        if (layout != null && layout !is PlayWindowLayoutManager) {
            throw IllegalArgumentException()
        }
        super.setLayoutManager(layout)
        (layout as? PlayWindowLayoutManager)?.onAddViewListener = {
            adapter?.onAddView(getChildViewHolder(it))
        }
    }

    /**
     * Always throws, so click handling goes only through addOnClickListener and onSingleTapUp.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        throw IllegalAccessException("please use addOnClickListener")
    }

    /**
     * Per drag, onDragStart fires once at capture, onDragging fires on every position change, and
     * onDragEnd fires once at release.
     */
    interface OnChildDragListener {
        fun onDragStart(dragViewHolder: PlayWindowAdapter<*>.WindowViewHolder)

        /**
         * 在拖拽过程中回调。
         */
        fun onDragging(
            dragViewHolder: PlayWindowAdapter<*>.WindowViewHolder,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        )

        /**
         * 拖拽操作结束时的回调。
         *
         * @param overViewHolder 拖拽结束时与 dragViewHolder 重叠的 ViewHolder，可为 null
         */
        fun onDragEnd(
            dragViewHolder: PlayWindowAdapter<*>.WindowViewHolder,
            overViewHolder: PlayWindowAdapter<*>.WindowViewHolder?
        )
    }

    /**
     * isDragging is set true at capture and false at release by the drag helper callbacks.
     */
    class LayoutParams : RecyclerView.LayoutParams {

        /**
         * When the view is changed the position by dragging.
         */
        internal var isDragging = false

        constructor(c: Context, attrs: AttributeSet) : super(c, attrs)

        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: MarginLayoutParams) : super(source)

        constructor(source: ViewGroup.LayoutParams) : super(source)

        /**
         * Copies through the ViewGroup.LayoutParams constructor, so isDragging starts false in the
         * copy.
         */
        constructor(source: LayoutParams) : super(source as ViewGroup.LayoutParams)
    }
}
