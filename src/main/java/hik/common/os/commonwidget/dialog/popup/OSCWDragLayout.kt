/*
 * Hosts one child view as a drawer that starts just past this view's bottom edge, or its right
 * edge in horizontal mode, and comes into view as this layout's own scroll offset grows from 0 to
 * the child's size. open() and close() animate that offset with an OverScroller, and computeScroll
 * advances it each frame. Direct touch drags and nested scrolls from a scrolling child move it by
 * hand, and finishScroll or a fast fling then settles it. Every move passes through the overridden
 * scrollTo, which clamps the offset, updates status and notifies the listener, so the bounds set
 * in onLayout, status and isUserClose are shared by all these paths.
 */
package hik.common.os.commonwidget.dialog.popup

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.OverScroller
import androidx.core.view.NestedScrollingParent
import androidx.core.view.ViewCompat

class OSCWDragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingParent {
    /**
     * Callbacks fired from scrollTo: onDrag on every offset change with the clamped offset, its
     * fraction of the range and whether it grew; onOpen when the offset reaches the full range;
     * onClose when it returns to 0 after close() or a touch.
     */
    interface OnCloseListener {
        fun onDrag(value: Int, percent: Float, isScrollUp: Boolean)
        fun onClose()
        fun onOpen()
    }

    /**
     * Close and Open are set by scrollTo when the offset reaches an end; Opening and Closing are
     * set by open() and close() and make touch handling step aside until then.
     */
    enum class LayoutStatus {
        Close,
        Open,
        Opening,
        Closing,
    }

    /**
     * Set to the most recently added view, so with several children only the last one is laid out
     * and dragged.
     */
    private var child: View? = null

    private val scroller: OverScroller

    /**
     * 是否水平方向滚动，默认垂直方向
     */
    var isLandscape = false
        private set

    /**
     * 是否允许拖拽关闭
     */
    private var enableDrag = true

    /**
     * 是否在点击弹窗以外的区域关闭
     */
    private var dismissOnTouchOutside = true

    /**
     * 当前状态
     */
    private var status: LayoutStatus
    /**
     * Last pointer position seen by onTouchEvent; each move scrolls by the difference from it and
     * then replaces it.
     */
    private var touchX = 0f
    private var touchY = 0f
    /**
     * Scroll bounds set in onLayout: the min is 0 (closed) and the max is the child's width or
     * height (fully shown).
     */
    private var maxX = 0
    private var minX = 0
    private var maxY = 0
    private var minY = 0
    /**
     * Child height at the previous layout, used to keep an open drawer in place when the child's
     * height changes; reset by setLandscape.
     */
    private var lastHeight = 0
    /**
     * Obtained on ACTION_DOWN when dragging is allowed, and recycled on release or detach; a move
     * or release without it does not scroll or settle the drawer.
     */
    private var tracker: VelocityTracker? = null

    /**
     * 是否向上滚动
     */
    private var isScrollUp = false
    /**
     * Gates onClose so the offset starting at 0 is not reported as a close; set by close() and by
     * any intercepted touch.
     */
    private var isUserClose = false
    private var listener: OnCloseListener? = null

    /**
     * 动画时长
     */
    var duration: Long = 400
    /**
     * Reports the one axis matching the orientation, the same one onStartNestedScroll accepts.
     */
    override fun getNestedScrollAxes(): Int {
        return if (isLandscape) {
            ViewCompat.SCROLL_AXIS_HORIZONTAL
        } else ViewCompat.SCROLL_AXIS_VERTICAL
    }

    /**
     * 手指松开，拖拽结束
     */
    private fun finishScroll() {
        if (!enableDrag) {
            return
        }
        // Snaps to the nearer end with a biased threshold: if the last move was opening, passing
        // one third of the range opens; otherwise the drawer stays open only past two thirds. With
        // maxY 300, opening at 120 passes 100 and animates to 300, while closing at 180 is under
        // 200 and animates to 0.
        if (isLandscape) {
            val opensThreshold = (if (isScrollUp) maxX - minX else 2 * (maxX - minX)) / 3
            val dx = (if (scrollX > opensThreshold) maxX else minX) - scrollX
            scroller.startScroll(scrollX, scrollY, dx, 0, duration.toInt())
        } else {
            val opensThreshold = (if (isScrollUp) maxY - minY else 2 * (maxY - minY)) / 3
            val dy = (if (scrollY > opensThreshold) maxY else minY) - scrollY
            scroller.startScroll(scrollX, scrollY, 0, dy, duration.toInt())
        }
        // Starts the frame loop in which computeScroll feeds the scroller's positions to scrollTo.
        ViewCompat.postInvalidateOnAnimation(this)
    }

    /**
     * Points on the edges count as inside.
     */
    private fun isInRect(x: Float, y: Float, rect: Rect): Boolean {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom
    }

    /**
     * Animates by the given delta from the current offset; with the default 400 ms, a close takes
     * 320 ms.
     */
    private fun smoothScroll(dx: Int, dy: Int, isOpen: Boolean) {
        // 关闭动画时长为打开动画的 0.8 倍
        val tmpDuration = if (isOpen) duration else (duration * 0.8).toLong()
        scroller.startScroll(scrollX, scrollY, dx, dy, tmpDuration.toInt())
        ViewCompat.postInvalidateOnAnimation(this)
    }

    /**
     * Marks the close as user-driven so scrollTo will fire onClose at 0; the posted block stops
     * any running animation so the close starts from the current offset.
     */
    fun close() {
        isUserClose = true
        post {
            scroller.abortAnimation()
            if (isLandscape) {
                smoothScroll(minX - scrollX, 0, false)
            } else {
                smoothScroll(0, minY - scrollY, false)
            }
            status = LayoutStatus.Closing
        }
    }

    /**
     * While the scroller is still moving, applies its position through scrollTo, which clamps and
     * notifies, and asks for another frame.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    fun dismissOnTouchOutside(dismiss: Boolean) {
        dismissOnTouchOutside = dismiss
    }

    /**
     * When false, nested scrolls are refused, touch moves do not scroll and finishScroll does
     * nothing.
     */
    fun enableDrag(enable: Boolean) {
        enableDrag = enable
    }

    /**
     * Clears per-session state, so after reattaching a new touch or close() is needed before
     * onClose can fire.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (tracker != null) {
            tracker!!.recycle()
        }
        tracker = null
        isScrollUp = false
        isUserClose = false
        translationY = 0f
        translationX = 0f
    }

    /**
     * Any touch makes later closes count as user-driven; during an open or close animation nothing
     * is intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        isUserClose = true
        return if (status == LayoutStatus.Closing || status == LayoutStatus.Opening) {
            false
        } else super.onInterceptTouchEvent(ev)
    }

    /**
     * Positions only the tracked child, just outside the visible area, and sets the scroll range
     * to its size.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (child == null) {
            return
        }
        if (isLandscape) {
            maxX = child!!.measuredWidth
            minX = 0
            val width = child!!.measuredWidth
            val height = child!!.measuredHeight
            val vl = measuredWidth
            // Placed to the right of this view's right edge at the top, so scrollX equal to maxX
            // slides it fully in.
            child!!.layout(vl, 0, vl + width, height)
            if (status == LayoutStatus.Open) {
                scrollTo(maxX, 0)
            }
            lastHeight = child!!.measuredHeight
        } else {
            maxY = child!!.measuredHeight
            minY = 0
            // Centres the child horizontally with its top at this view's bottom edge, so scrollY
            // equal to maxY shows it flush with the bottom.
            var vl = (measuredWidth / 2 - child!!.measuredWidth / 2)
            child?.layout(vl, measuredHeight, vl + child!!.measuredWidth, measuredHeight + maxY)
            if (status == LayoutStatus.Open) {
                // Shifts by the height change to stay open: last height 400, new 300 and scrollY
                // 400 give 400 - 100 = 300.
                scrollTo(scrollX, scrollY - (lastHeight - maxY))
            }
            lastHeight = child!!.measuredHeight
        }
    }

    /**
     * A fling faster than -1500 along the active axis closes a partly open drawer; returning false
     * leaves the fling to the target.
     */
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        if (isLandscape) {
            if (velocityX < -1500 && scrollX > minX && scrollX < maxX) {
                close()
            }
        } else if (velocityY < -1500 && scrollY > minY && scrollY < maxY) {
            close()
        }
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * Positive deltas open the drawer before the target scrolls: they are consumed while the
     * result stays below the max. With maxY 300, scrollY 290 and dy 20, 310 is not consumed,
     * scrollTo clamps to 300 and the target scrolls the 20 too.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        if (isLandscape) {
            if (dx > 0) {
                val newScrollX = scrollX + dx
                if (newScrollX < maxX) {
                    consumed[0] = dx
                }
                scrollTo(newScrollX, scrollY)
            }
        } else if (dy > 0) {
            val newScrollY = scrollY + dy
            if (newScrollY < maxY) {
                consumed[1] = dy
            }
            scrollTo(scrollX, newScrollY)
        }
    }

    /**
     * Whatever the target could not scroll moves the drawer, so a negative remainder, such as
     * dragging past the start of the content, closes it.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        if (isLandscape) {
            scrollTo(scrollX + dxUnconsumed, scrollY)
        } else {
            scrollTo(scrollX, scrollY + dyUnconsumed)
        }
    }

    /**
     * Stops any running animation so the nested drag starts from the current offset.
     */
    override fun onNestedScrollAccepted(child: View, target: View, nestedScrollAxes: Int) {
        scroller.abortAnimation()
    }

    /**
     * Accepts only when the axis flags equal exactly the orientation's axis and dragging is
     * enabled.
     */
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return if (isLandscape) {
            nestedScrollAxes == SCROLL_AXIS_HORIZONTAL && enableDrag
        } else nestedScrollAxes == SCROLL_AXIS_VERTICAL && enableDrag
    }

    override fun onStopNestedScroll(target: View) {
        finishScroll()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false during an animation lets the event go to whatever lies behind.
        if (status == LayoutStatus.Closing || status == LayoutStatus.Opening) {
            return false
        }
        // While closed, or with drag enabled and an animation still running, the event is consumed
        // without scrolling and the stored position is cleared.
        if (enableDrag && scroller.computeScrollOffset() || status == LayoutStatus.Close) {
            touchX = 0f
            touchY = 0f
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (enableDrag) {
                    tracker?.recycle()
                    tracker = VelocityTracker.obtain()
                }
                touchX = event.x
                touchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // The offset moves opposite to the finger: a finger moving up 30 px raises scrollY
                // by 30, opening further. Velocity is in pixels per second.
                if (enableDrag && tracker != null) {
                    tracker!!.addMovement(event)
                    tracker?.computeCurrentVelocity(1000)
                    if (isLandscape) {
                        val dx = (event.x - touchX).toInt()
                        scrollTo(scrollX - dx, scrollY)
                        touchX = event.x
                    } else {
                        val dy = (event.y - touchY).toInt()
                        scrollTo(scrollX, scrollY - dy)
                        touchY = event.y
                    }
                    return true
                }
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (child == null) {
                    return true
                }
                val rect = Rect()
                child!!.getGlobalVisibleRect(rect) //这个rect是child的rect

                //点击事件不在弹窗上且移动距离小于触摸阈值时，视为点击外部
                if (!isInRect(event.rawX, event.rawY, rect)) {
                    if (dismissOnTouchOutside) {
                        // Measured from the last recorded pointer position, which follows the
                        // finger while dragging is enabled.
                        val distance = Math.sqrt(Math.pow((event.x - touchX).toDouble(), 2.0) + Math.pow((event.y - touchY).toDouble(), 2.0)).toFloat()
                        if (distance < ViewConfiguration.get(context).scaledTouchSlop) {
                            performClick()
                        }
                    }
                }
                if (!enableDrag) {
                    return true
                }
                if (tracker != null) {
                    if (isLandscape) {
                        // A rightward fling faster than 1500 px/s closes; otherwise the drawer
                        // snaps by position.
                        if (tracker!!.xVelocity > 1500) {
                            close()
                        } else {
                            finishScroll()
                        }
                    } else {
                        // A downward fling faster than 1500 px/s closes, since it moves toward
                        // scrollY 0.
                        if (tracker!!.yVelocity > 1500) {
                            close()
                        } else {
                            finishScroll()
                        }
                    }
                    tracker!!.recycle()
                    tracker = null
                }
            }
        }
        return true
    }

    override fun onViewAdded(v: View) {
        super.onViewAdded(v)
        child = v
    }

    /**
     * 打开抽屉
     */
    fun open() {
        // Does not set isUserClose, so opening alone cannot fire onClose; status becomes Open in
        // scrollTo when the offset reaches the max.
        post {
            if (isLandscape) {
                smoothScroll(maxX - scrollX, 0, true)
            } else {
                smoothScroll(0, maxY - scrollY, true)
            }
            status = LayoutStatus.Opening
        }
    }

    /**
     * Clamps the target to the bounds and derives percent as its fraction of the range, 0 when the
     * range is empty to avoid dividing by zero. With maxY 300, y 450 clamps to 300 and percent 1,
     * so onOpen fires. Status changes happen only while a listener is set.
     */
    override fun scrollTo(x: Int, y: Int) {
        if (isLandscape) {
            var newX = x
            if (newX > maxX) {
                newX = maxX
            }
            if (newX < minX) {
                newX = minX
            }
            val percent = if (maxX - minX == 0) 0f else (newX - minX).toFloat() / (maxX - minX)
            isScrollUp = newX > scrollX
            if (listener != null) {
                if (isUserClose && percent == 0f && status != LayoutStatus.Close) {
                    status = LayoutStatus.Close
                    listener!!.onClose()
                } else if (percent == 1f && status != LayoutStatus.Open) {
                    status = LayoutStatus.Open
                    listener!!.onOpen()
                }
                listener!!.onDrag(newX, percent, isScrollUp)
            }
            super.scrollTo(newX, y)
        } else {
            var newY = y
            if (newY > maxY) {
                newY = maxY
            }
            if (newY < minY) {
                newY = minY
            }
            val percent = if (maxY - minY == 0) 0f else (newY - minY).toFloat() / (maxY - minY)
            isScrollUp = newY > scrollY
            if (listener != null) {
                if (isUserClose && percent == 0f && status != LayoutStatus.Close) {
                    status = LayoutStatus.Close
                    listener!!.onClose()
                } else if (percent == 1f && status != LayoutStatus.Open) {
                    status = LayoutStatus.Open
                    listener!!.onOpen()
                }
                listener!!.onDrag(newY, percent, isScrollUp)
            }
            super.scrollTo(x, newY)
        }
    }

    /**
     * 设置是否水平方向
     *
     * @param isLand true 水平方向；false 垂直方向
     */
    fun setLandscape(isLand: Boolean) {
        // Aborts any animation and resets the scroll and stored height; status is kept.
        if (isLandscape == isLand) {
            return
        }
        isLandscape = isLand
        scroller.abortAnimation()
        super.scrollTo(0, 0)
        lastHeight = 0
    }

    /**
     * 设置关闭监听
     */
    fun setOnCloseListener(l: OnCloseListener?) {
        listener = l
    }

    /**
     * Starts closed; scrollTo fires no onClose until isUserClose is set.
     */
    init {
        status = LayoutStatus.Close
        scroller = OverScroller(context)
    }
}
