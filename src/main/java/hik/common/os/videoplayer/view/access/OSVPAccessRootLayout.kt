/*
 * Root container of the access scene that holds the parts of a swipe gesture. One helper checks
 * whether a touch lands in a bottom strip, another turns the distance from the down point into a
 * layout mode, and a third cancels the children's touch stream. Touch dispatch itself goes to
 * FrameLayout unchanged.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Root container of the access-control scene.
 */
class OSVPAccessRootLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Gives the height of the bottom strip where a swipe may start. A null provider or a height of
     * zero or less means there is no strip.
     */
    var swipeAreaHeightProvider: (() -> Int)? = null

    /**
     * Called with the mode chosen by a vertical swipe; returns whether the mode has been applied.
     */
    var onSwipeToMode: ((OSVPAccessLayoutMode) -> Boolean)? = null

    private var downX = 0f
    private var downY = 0f
    private var trackingSwipe = false
    private var consumingSwipe = false

    /**
     * Smallest movement in pixels that counts as a drag on this device.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Sends the children a copy of the event marked as cancel and then recycles the copy, leaving
     * the original event untouched.
     */
    private fun cancelChildTouch(ev: MotionEvent) {
        val cancelEvent = MotionEvent.obtain(ev)
        cancelEvent.action = MotionEvent.ACTION_CANCEL
        super.dispatchTouchEvent(cancelEvent)
        cancelEvent.recycle()
    }

    private fun tryHandleSwipe(ev: MotionEvent): Boolean {
        val dx = ev.x - downX
        val dy = ev.y - downY
        val absDx = abs(dx)
        val absDy = abs(dy)
        // With a slop of 8, dx=10 and dy=-20 pass because 20 > 8 and 20 >= 12, giving COLLAPSED.
        // With dx=20 and dy=20 the swipe is rejected because 20 < 24.
        if (absDy <= touchSlop || absDy < absDx * VERTICAL_BIAS) return false
        // Upward swipe selects COLLAPSED, downward swipe selects EXPANDED.
        val mode = if (dy < 0) OSVPAccessLayoutMode.COLLAPSED else OSVPAccessLayoutMode.EXPANDED
        // With no listener set, the swipe is reported as not handled.
        return onSwipeToMode?.invoke(mode) ?: false
    }

    private fun isInSwipeArea(y: Float): Boolean {
        val areaHeight = swipeAreaHeightProvider?.invoke() ?: 0
        // With a height of 1000 and a strip of 200, only touches with y >= 800 count.
        return areaHeight > 0 && height > 0 && y >= height - areaHeight
    }

    private companion object {
        private const val VERTICAL_BIAS = 1.2f
    }
}
