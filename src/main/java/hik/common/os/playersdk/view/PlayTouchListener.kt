/*
 * Turns raw touch events into drag and pinch-scale gestures, reported through the abstract
 * callbacks. One active pointer drives dragging and is switched when pointers are added or lifted,
 * while any multi-pointer move is a scale candidate measured from the pointers' spread around
 * their centroid. Each gesture starts only once movement passes the system touch slop. Up or
 * cancel clears the gesture flags and returns what the subclass's callbacks last reported.
 */
package hik.common.os.playersdk.view

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.hypot

abstract class PlayTouchListener(context: Context) : View.OnTouchListener {
    private val vc = ViewConfiguration.get(context)
    private val touchSlop = vc.scaledTouchSlop
    private var lastMotionX = 0f
    private var lastMotionY = 0f
    /**
     * Pointer tracked for dragging; lastMotionX and lastMotionY hold its reference position, which
     * stays at the down point until a drag starts.
     */
    private var activePointerId = 0
    private var isDragging = false
    private var isDragConfirm = false
    private var isScaling = false
    private var isScaleConfirm = false
    private var baseDistance = 0f

    /**
     * If the lifting pointer was the active one, another pointer takes over; otherwise the active
     * pointer's position is reloaded.
     */
    private fun onPointerUp(ev: MotionEvent) {
        val pointerIndex = (ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr
                MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val pointerId = ev.getPointerId(pointerIndex)
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose
            // a new active pointer and adjust accordingly.
            val newPointerIndex = if (pointerIndex == ev.pointerCount - 1) ev.pointerCount - 2 else ev.pointerCount - 1
            lastMotionX = ev.getX(newPointerIndex)
            lastMotionY = ev.getY(newPointerIndex)
            activePointerId = ev.getPointerId(newPointerIndex)
        } else {
            val tempPointerIndex = ev.findPointerIndex(activePointerId)
            if (tempPointerIndex == -1) {
                return
            }
            lastMotionX = ev.getX(tempPointerIndex)
            lastMotionY = ev.getY(tempPointerIndex)
        }
    }

    override final fun onTouch(v: View, ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                lastMotionX = ev.x
                lastMotionY = ev.y
                onDown(ev.x, ev.y)
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex == -1) {
                    return false
                }
                var handled = false
                // Spread is twice the mean absolute offset from the centroid per axis, combined by
                // hypot: fingers at (0,0) and (100,0) give centroid (50,0), dx 50 and distance
                // 100.
                if (ev.pointerCount > 1) {
                    var cx = 0f
                    var cy = 0f
                    for (j in 0 until ev.pointerCount) {
                        cx += ev.getX(j)
                        cy += ev.getY(j)
                    }
                    cx /= ev.pointerCount
                    cy /= ev.pointerCount
                    var dx = 0f
                    var dy = 0f
                    for (j in 0 until ev.pointerCount) {
                        dx += Math.abs(ev.getX(j) - cx)
                        dy += Math.abs(ev.getY(j) - cy)
                    }
                    dx /= ev.pointerCount
                    dy /= ev.pointerCount

                    val distance = hypot((2 * dx).toDouble(), (2 * dy).toDouble()).toFloat()
                    // baseDistance is fixed once per gesture, so a spread growing from 100 to 150
                    // reports scale 1.5.
                    if (!isScaling && distance > touchSlop) {
                        isScaling = true
                        baseDistance = distance
                        onStartScale()
                    }

                    if (isScaling) {
                        val scale = distance / baseDistance
                        isScaleConfirm = onScale(scale, cx, cy)
                        // While scaling, the drag path below is skipped for this move.
                        return isScaleConfirm
                    }
                }
                val x = ev.getX(pointerIndex)
                val y = ev.getY(pointerIndex)
                var dx = lastMotionX - x
                var dy = lastMotionY - y

                if (!isDragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    isDragging = true
                    onStartDrag(lastMotionX, lastMotionY)

                    // Taking off the slop keeps the first drag step from jumping: with slop 8 and
                    // a 20 px move, the first delta is 12.
                    if (Math.abs(dx) > touchSlop) {
                        if (dx > 0) {
                            dx -= touchSlop
                        } else dx += touchSlop
                    }

                    if (Math.abs(dy) > touchSlop) {
                        if (dy > 0) {
                            dy -= touchSlop
                        } else dy += touchSlop
                    }
                }
                if (isDragging) {
                    lastMotionX = x
                    lastMotionY = y
                    // dx and dy are previous minus current, so they are negated to report movement
                    // in screen direction.
                    isDragConfirm = onDrag(-dx, -dy, x, y)
                    handled = isDragConfirm
                }
                return handled
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                var handled = false
                if (isScaling) {
                    handled = isScaleConfirm
                    isScaleConfirm = false
                    isScaling = false
                }
                if (isDragging) {
                    // If both gestures ran, the drag's result overrides the scale's.
                    handled = isDragConfirm
                    isDragConfirm = false
                    isDragging = false
                }
                onUp(ev.x, ev.y)
                return handled
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = ev.actionIndex
                val id = ev.getPointerId(index)
                lastMotionX = ev.getX(index)
                // The reference moves to the new pointer so the next move does not count the gap
                // between fingers as a drag.
                lastMotionY = ev.getY(index)
                activePointerId = id
                return false
            }
            MotionEvent.ACTION_POINTER_UP -> {
                onPointerUp(ev)
                return false
            }
            else -> return false
        }
    }

    abstract fun onDown(x: Float, y: Float)
    abstract fun onUp(x: Float, y: Float)
    abstract fun onDrag(dx: Float, dy: Float, x: Float, y: Float): Boolean
    abstract fun onStartDrag(x: Float, y: Float)
    abstract fun onScale(scale: Float, cx: Float, cy: Float): Boolean
    abstract fun onStartScale()
}
