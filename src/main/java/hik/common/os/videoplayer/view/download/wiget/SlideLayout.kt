package hik.common.os.videoplayer.view.download.wiget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import kotlin.math.abs

/**
 * A download-center row that slides left to show its menu (re-download / delete). The first child
 * is the row content and fills the width; the second child is the menu, laid out to the right of
 * the content and as wide as its visible buttons. A horizontal drag moves the row; on release it
 * settles open when more than half of the menu shows, closed otherwise. A tap on an open row
 * closes it.
 */
class SlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    interface onSlideChangeListener {
        /** The row was tapped while its menu was open. */
        fun onClick(view: SlideLayout)

        fun onMenuOpen(view: SlideLayout)

        fun onMenuClose(view: SlideLayout)
    }

    private val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var listener: onSlideChangeListener? = null
    private var downStatus = 0
    private var isMenuOpen = false

    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false

    private val menuWidth: Int
        get() = if (childCount > 1) getChildAt(1).measuredWidth else 0

    fun setOnSlideChangeListener(listener: onSlideChangeListener?) {
        this.listener = listener
    }

    /**
     * The row's download status decides which menu buttons are shown, so a change lays the row out
     * again (the menu width follows its visible buttons).
     */
    fun setDownStatus(status: Int) {
        if (downStatus != status) {
            downStatus = status
            requestLayout()
        }
    }

    fun openMenu() {
        smoothScrollTo(menuWidth)
    }

    fun closeMenu() {
        smoothScrollTo(0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = 0
        if (childCount > 0) {
            val content = getChildAt(0)
            measureChild(content, widthMeasureSpec, heightMeasureSpec)
            height = content.measuredHeight
        }
        if (childCount > 1) {
            getChildAt(1).measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t
        if (childCount > 0) {
            getChildAt(0).layout(0, 0, width, height)
        }
        if (childCount > 1) {
            getChildAt(1).layout(width, 0, width + menuWidth, height)
        }
        // A menu that became narrower must not stay scrolled past its end.
        if (scrollX > menuWidth) {
            scrollTo(menuWidth, 0)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                dragging = false
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY) && menuWidth > 0) {
                    dragging = true
                    lastX = ev.x
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // An open row takes the tap itself, so the tap closes it instead of reaching the content.
        if (!dragging && isMenuOpen && ev.actionMasked == MotionEvent.ACTION_UP && ev.x < width - scrollX) {
            listener?.onClick(this)
            closeMenu()
            return true
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(event.x - downX) > touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    val target = (scrollX + (lastX - event.x)).toInt().coerceIn(0, menuWidth)
                    scrollTo(target, 0)
                    lastX = event.x
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    if (scrollX > menuWidth / 2) openMenu() else closeMenu()
                } else if (isMenuOpen) {
                    listener?.onClick(this)
                    closeMenu()
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    performClick()
                }
            }
        }
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidateOnAnimation()
        }
    }

    private fun smoothScrollTo(target: Int) {
        scroller.startScroll(scrollX, 0, target - scrollX, 0)
        postInvalidateOnAnimation()
        val open = target > 0
        if (open != isMenuOpen) {
            isMenuOpen = open
            if (open) listener?.onMenuOpen(this) else listener?.onMenuClose(this)
        }
    }
}
