/*
 * Touch listener that passes every event to both a pinch detector and a tap detector, then
 * forwards each scale step and each double tap to the supplied lambdas. It always reports the
 * event as consumed.
 */
package hik.common.os.arinfodisplay.common.helpers

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

internal class ScaleGestureHelper(
    context: Context,
    private val onScale: (scaleFactor: Float) -> Unit,
    private val onDoubleTap: () -> Unit,
) : View.OnTouchListener {
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // scaleFactor is relative to the previous scale event, so 1.05 means 5% larger since
            // the last callback.
            onScale.invoke(detector.scaleFactor)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event lets GestureDetector keep tracking the sequence, which
        // double-tap detection needs.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onDoubleTap(e: MotionEvent): Boolean {
            onDoubleTap.invoke()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return false
        }
    })

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Returning true means the view's own onTouchEvent, including its click handling, never
        // receives these touches.
        return true
    }
}
