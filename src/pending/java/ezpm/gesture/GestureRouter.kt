package ezpm.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.daimajia.swipe.SwipeLayout
import com.example.liangmutian.mypicker.LoopView
import com.hikvision.hikconnect.axiom2.widget.ZoomGestureImageView
import com.pdfview.subsamplincscaleimageview.SubsamplingScaleImageView
import com.yalantis.ucrop.view.GestureCropImageView
import ezpm.crop.ZoomToPositionRunnable
import ezpm.dialog9.ZoomAnimationRunnable
import picker.ui.FlingTask
import java.util.Timer

// kind escolhe o alvo: 0 ZoomableImageView, 1 LoopView, 2 SwipeLayout,
// 3 SubsamplingScaleImageView, 4 GestureCropImageView, 5 ZoomGestureImageView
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
            0 -> { target as ZoomableImageView; return false }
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
            2 -> { target as com.daimajia.swipe.SwipeLayout; return true }
            4 -> { val t = target as com.yalantis.ucrop.view.GestureCropImageView
                val targetScale = t.getDoubleTapTargetScale()
                val x = e!!.x
                val y = e.y
                // The double-tap target is capped at maxScale, and the runnable gets the start
                // scale and a delta. With cur 1.5, target 3 and max 2.5, the delta is 1.0.
                val clamped = if (targetScale > t.maxScale) t.maxScale else targetScale
                val cur = t.getCurrentScale()
                val anim = ZoomToPositionRunnable(t, cur, clamped - cur, x, y)
                t.mZoomImageToPositionRunnable = anim
                t.post(anim)
                return super.onDoubleTap(e)
            }
            5 -> { val t = target as com.hikvision.hikconnect.axiom2.widget.ZoomGestureImageView
                // Once an animation is posted the flag is set, so later double taps are ignored
                // while it stays set.
                if (!t.hasPendingLayout) {
                    val x = e!!.x; val y = e.y
                    if (ZoomGestureImageView.isInBound(t, x, y)) {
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
            4 -> { (target as com.yalantis.ucrop.view.GestureCropImageView).postTranslate(-distanceX, -distanceY); return true }
            else -> return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        when (kind) {
            // This fires only when the tap is not part of a double tap.
            3 -> { (target as com.pdfview.subsamplincscaleimageview.SubsamplingScaleImageView).performClick(); return true }
            5 -> { target as com.hikvision.hikconnect.axiom2.widget.ZoomGestureImageView
                return super.onSingleTapConfirmed(e)
            }
            else -> return super.onSingleTapConfirmed(e)
        }
    }

    override fun onLongPress(e: MotionEvent?) {
        when (kind) {
            0 -> { val t = target as ZoomableImageView; t.longClickListener?.onLongClick(t.view) }
            else -> super.onLongPress(e)
        }
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        when (kind) {
            2 -> { val t = target as com.daimajia.swipe.SwipeLayout
                // Closes only when click-to-close is on and the tap lands on the surface.
                if (t.mClickToClose && t.isTouchOnSurface(e)) t.close()
                return super.onSingleTapUp(e)
            }
            else -> return super.onSingleTapUp(e)
        }
    }
}
