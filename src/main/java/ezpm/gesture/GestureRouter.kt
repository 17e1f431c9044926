package ezpm.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.example.liangmutian.mypicker.LoopView
import com.hikvision.hikconnect.axiom2.widget.ZoomGestureImageView
import ezpm.dialog9.ZoomAnimationRunnable
import picker.ui.FlingTask
import java.util.Timer

// kind picks the target: 1 LoopView, 5 ZoomGestureImageView (kinds 0, 2, 3, 4 were libraries' own
// gesture lambdas that nothing builds)
class GestureRouter(val target: Any, val kind: Int) : GestureDetector.SimpleOnGestureListener() {

    constructor(loopView: LoopView) : this(loopView, 1)

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        when (kind) {
            1 -> {
                val t = target as com.example.liangmutian.mypicker.LoopView
                val timer = Timer()
                // onDown cancels the timer stored here.
                t.a = timer
                // Runs at once, then every 20 ms.
                timer.schedule(FlingTask(t, velocityY, timer), 0L, 20L)
                return true
            }
            // Kind 0: a zoomable image view library's own gesture lambdas, merged here by R8; nothing in the program builds them.
            else -> return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    override fun onDown(e: MotionEvent?): Boolean {
        when (kind) {
            1 -> { val t = target as com.example.liangmutian.mypicker.LoopView; t.a?.cancel(); return true }
            else -> return super.onDown(e)
        }
    }

    override fun onDoubleTap(e: MotionEvent?): Boolean {
        when (kind) {
            // Kinds 2, 4: SwipeLayout's (daimajia swipe) and uCrop's own gesture lambdas, merged here by R8; nothing in the program builds them.
            5 -> { val t = target as com.hikvision.hikconnect.axiom2.widget.ZoomGestureImageView
                // Once an animation is posted the flag is set, so later double taps are ignored
                // while it stays set.
                if (!t.hasPendingLayout) {
                    val x = e!!.x; val y = e.y
                    if (ZoomGestureImageView.isPointInMatrixRect(t, x, y)) {
                        val mid = t.midScale
                        // Below midScale this zooms to midScale, otherwise back to minScale, so
                        // double taps toggle.
                        if (t.scale < mid) {
                            t.postDelayed(ZoomAnimationRunnable(t, mid, x, y, t), 16L)
                        } else {
                            t.postDelayed(ZoomAnimationRunnable(t, t.minScale, x, y, t), 16L)
                        }
                        t.hasPendingLayout = true
                    }
                }
                return true
            }
            else -> return super.onDoubleTap(e)
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        when (kind) {
            // GestureDetector reports distance as previous minus current, so negating moves the
            // image with the finger.
            // Kind 4: uCrop's own gesture lambda, merged here by R8; nothing in the program builds it.
            else -> return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        when (kind) {
            // This fires only when the tap is not part of a double tap.
            // Kind 3: SubsamplingScaleImageView's own gesture lambda, merged here by R8; nothing in the program builds it.
            5 -> { target as com.hikvision.hikconnect.axiom2.widget.ZoomGestureImageView
                return super.onSingleTapConfirmed(e)
            }
            else -> return super.onSingleTapConfirmed(e)
        }
    }

    override fun onLongPress(e: MotionEvent?) {
        when (kind) {
            // Kind 0: a zoomable image view library's own gesture lambda, merged here by R8; nothing in the program builds it.
            else -> super.onLongPress(e)
        }
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        when (kind) {
            // Kind 2: SwipeLayout's (daimajia swipe) own gesture lambda, merged here by R8; nothing in the program builds it.
            else -> return super.onSingleTapUp(e)
        }
    }
}
