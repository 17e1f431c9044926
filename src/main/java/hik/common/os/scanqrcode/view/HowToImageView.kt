/*
 * An image view that the user can drag around a FrameLayout parent or tap. During a drag, the
 * layout margins are rewritten from raw-coordinate deltas and clamped to the parent's bounds. On
 * release or cancel, the view snaps to the end side and keeps its vertical position. A release
 * within touch slop of the press counts as a tap and calls callOnClick, unless it comes less than
 * 300 ms after the previous accepted tap. The gesture fields are shared by all handlers, so
 * ACTION_DOWN must seed them first.
 */
package hik.common.os.scanqrcode.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.abs

class HowToImageView : AppCompatImageView {

    /**
     * True from ACTION_DOWN until the matching UP or CANCEL; isTouching() exposes this value.
     */
    private var isTouching = false

    /**
     * Raw screen position at the press. It is compared with the release position to tell a tap
     * from a drag.
     */
    private var mTouchStartX = 0
    private var mTouchStartY = 0

    /**
     * Raw position at the previous event. Each move is applied as the delta from this point.
     */
    private var mTouchLastX = 0
    private var mTouchLastY = 0

    private var lastClickTime = 0L

    /**
     * A null context throws at the !! before the view is built.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    private fun init() {

    }

    fun isTouching(): Boolean = isTouching

    private fun getMovedLeft(event: MotionEvent): Int {
        // The new left is the current left plus the finger's delta since the last event. With left
        // 50, last raw x 100 and current raw x 130, the result is 80. With a parent 1080 wide and
        // a view 200 wide, a result of 900 is clamped to 880.
        var left = event.rawX.toInt() - mTouchLastX + this.left
        if (left < 0) {
            left = 0
        } else {
            val vp = parent as ViewGroup?
            if (vp != null && left + width > vp.width) {
                left = vp.width - width
            }
        }
        return left
    }

    private fun getMovedTop(event: MotionEvent): Int {
        // The same delta-and-clamp rule applies vertically; a negative result becomes 0.
        var top = event.rawY.toInt() - mTouchLastY + this.top
        if (top < 0) {
            top = 0
        } else {
            val vp = parent as ViewGroup?
            if (vp != null && top + height > vp.height) {
                top = vp.height - height
            }
        }
        return top
    }

    private fun moveToEdge(top: Int? = null) {
        // Does nothing unless the params are FrameLayout params. Reassigning layoutParams requests
        // a new layout.
        if (layoutParams is FrameLayout.LayoutParams) {
            val lp = layoutParams as FrameLayout.LayoutParams
            lp.gravity = Gravity.END
            top?.let {
                lp.topMargin = it
            }
            layoutParams = lp
        }
    }

    private fun setViewLocation(left: Int, top: Int) {
        if (layoutParams is FrameLayout.LayoutParams) {
            val lp = layoutParams as FrameLayout.LayoutParams
            lp.bottomMargin = 0
            lp.leftMargin = left
            lp.topMargin = top
            // A gravity of 0 makes FrameLayout position the view by its left and top margins
            // alone.
            lp.gravity = 0
            layoutParams = lp
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                mTouchStartX = event.rawX.toInt()
                mTouchStartY = event.rawY.toInt()
                mTouchLastX = mTouchStartX
                mTouchLastY = mTouchStartY
            }

            MotionEvent.ACTION_MOVE -> {
                val lastY = event.rawY.toInt()
                val lastX = event.rawX.toInt()
                // The deltas are computed against the old last position before that position is
                // updated below.
                setViewLocation(
                    getMovedLeft(event),
                    getMovedTop(event)
                )
                mTouchLastX = lastX
                mTouchLastY = lastY
            }

            MotionEvent.ACTION_UP -> {
                if (isTouching) {
                    isTouching = false
                    // Movement below the scaled touch slop on both axes counts as a tap.
                    if (abs(event.rawX - mTouchStartX)
                        < ViewConfiguration.get(context).scaledTouchSlop &&
                        abs(event.rawY - mTouchStartY)
                        < ViewConfiguration.get(context).scaledTouchSlop
                    ) {

                        val isDoubleClick =
                            SystemClock.uptimeMillis() - lastClickTime < 300L
                        // A second tap within 300 ms returns here, which skips both the click and
                        // the snap to the edge.
                        if (isDoubleClick) return true
                        lastClickTime = SystemClock.uptimeMillis()

                        callOnClick()
                    }
                }
                // Snaps to the end side. The top includes this event's remaining vertical delta,
                // clamped as during a drag.
                moveToEdge(getMovedTop(event))
            }

            MotionEvent.ACTION_CANCEL -> {
                isTouching = false
                moveToEdge(getMovedTop(event))
            }
        }
        // Always consuming the event means the later MOVE and UP events keep arriving at this
        // view.
        return true
    }
}
