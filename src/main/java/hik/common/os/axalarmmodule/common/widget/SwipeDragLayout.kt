package hik.common.os.axalarmmodule.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * List row that slides sideways: the first child is the row's content, the second its menu (for
 * example a delete button), laid out just past the right edge. Dragging the content to the left
 * pulls the menu in, up to the menu's width; on release the row settles open or closed,
 * whichever is nearer (a fast fling decides by its direction).
 */
class SwipeDragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var contentView: View? = null
    private var menuView: View? = null

    /** Left edge of the content when closed, as the frame lays it out. */
    private var homeLeft = 0

    /** Current horizontal offset of the content, from -menuWidth (open) to 0 (closed). */
    private var contentOffset = 0

    var isOpen = false
        private set

    private val menuWidth: Int
        get() = menuView?.measuredWidth ?: 0

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return child == contentView && menuWidth > 0
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return left.coerceIn(homeLeft - menuWidth, homeLeft)
        }

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            // A row being dragged sideways keeps the list from taking the gesture over.
            parent?.requestDisallowInterceptTouchEvent(true)
        }

        override fun getViewHorizontalDragRange(child: View): Int = menuWidth

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            contentOffset = left - homeLeft
            // The menu follows the content so that it stays right behind the content's edge.
            menuView?.offsetLeftAndRight(dx)
            invalidate()
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val open = when {
                xvel < -minFlingVelocity -> true
                xvel > minFlingVelocity -> false
                else -> contentOffset < -menuWidth / 2
            }
            isOpen = open
            dragHelper.settleCapturedViewAt(if (open) homeLeft - menuWidth else homeLeft, releasedChild.top)
            ViewCompat.postInvalidateOnAnimation(this@SwipeDragLayout)
        }
    })

    private val minFlingVelocity: Float
        get() = dragHelper.minVelocity * 4

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) contentView = getChildAt(0)
        if (childCount > 1) menuView = getChildAt(1)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val content = contentView ?: return
        homeLeft = content.left
        content.offsetLeftAndRight(contentOffset)
        menuView?.let { menu ->
            val menuLeft = content.right
            menu.layout(menuLeft, menu.top, menuLeft + menu.measuredWidth, menu.top + menu.measuredHeight)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /** Slides the menu in. */
    fun smoothOpen() {
        val content = contentView ?: return
        isOpen = true
        if (dragHelper.smoothSlideViewTo(content, homeLeft - menuWidth, content.top)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /** Slides the content back over the menu. */
    fun smoothClose() {
        val content = contentView ?: return
        isOpen = false
        if (dragHelper.smoothSlideViewTo(content, homeLeft, content.top)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }
}
