/*
 * Turns raw touch events into drag and two-finger zoom callbacks for subclasses. State such as the
 * active pointer, the last position, the starting finger gap and the drag and zoom flags lives
 * across onTouch calls. That state is reset only on ACTION_UP or ACTION_CANCEL. A gesture must
 * move beyond the system touch slop before onStartDrag or onStartZoom fires. When it does, the
 * parent is told to stop intercepting, so it cannot scroll away the gesture. Every event is
 * consumed.
 */
package hik.common.os.videoplayer.view.tools.zoom

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

abstract class CustomTouchListener(context: Context) : View.OnTouchListener {

    companion object {
        private val TAG = CustomTouchListener::class.simpleName
    }

    /**
     * The distance in pixels, scaled for screen density, that a finger or finger gap must change
     * before a gesture counts as a drag or zoom.
     */
    private val touchSlop: Int
    private val viewConfiguration: ViewConfiguration

    private var isDragging = false
    private var isZooming = false

    /**
     * Set at the start of each onTouch, so reading it before the first touch throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    private var lastMotionX = 0f
    private var lastMotionY = 0f

    /**
     * The pointer whose position drives dragging. It moves to the newest finger on
     * ACTION_POINTER_DOWN and to a remaining finger when this one lifts.
     */
    private var activePointerId = 0

    /**
     * The finger gap when the second finger went down. It is reset to the current gap when the
     * zoom starts, so the first zoom scale is 1.
     */
    private var baseDistance = 0f

    init {
        viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
    }


    /**
     * 触摸回调方法
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        view = v
        val action = event.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {//手指按下
                activePointerId = event.getPointerId(0)
                lastMotionX = event.x
                lastMotionY = event.y
                onDown(event.x, event.y)
            }
            // The newest finger becomes the active pointer. The base gap is taken only when
            // exactly two fingers are down, so a third finger leaves it unchanged.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = event.actionIndex
                lastMotionX = event.getX(index)
                lastMotionY = event.getY(index)
                activePointerId = event.getPointerId(index)
                if (event.pointerCount == 2) {
                    baseDistance = calcDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
                }
            }
            MotionEvent.ACTION_MOVE -> {//手指移动
                val pointerIndex = event.findPointerIndex(activePointerId)
                // Returning here skips the move without changing any state.
                if (pointerIndex == -1) {//the active pointer is no longer present
                    return true
                }
                var x: Float
                var y: Float
                // While not yet zooming and the gap has changed by no more than the slop,
                // execution falls through to the single-pointer drag logic below.
                if (event.pointerCount == 2) {//two points have a touch event on the screen
                    val x1 = event.getX(0)
                    val x2 = event.getX(1)
                    val y1 = event.getY(0)
                    val y2 = event.getY(1)
                    val curDis =
                        calcDistance(x1, y1, x2, y2)
                    if (!isZooming) {
                        // This compares the change in finger gap since the second finger went
                        // down against the slop.
                        if (abs(curDis - baseDistance) > touchSlop) {
                            //cancel the parent view's scroll
                            v.parent.requestDisallowInterceptTouchEvent(true)
                            //the event had been regarded as a zoom event
                            isZooming = true
                            baseDistance = curDis
                            onStartZoom(curDis)
                        }
                    }
                    //zooming
                    if (isZooming) {
                        // Scale is relative to the gap when zoom began. For example, base 200 and
                        // current 300 give 1.5. baseDistance is the gap between two distinct
                        // fingers, so it is not zero.
                        val scale = curDis / baseDistance
                        x = (x1 + x2) / 2
                        y = (y1 + y2) / 2
                        onZoom(scale, curDis, x, y)
                        // Returning here keeps a zoom move from also being handled as a drag.
                        return true
                    }
                }
                x = event.getX(pointerIndex)
                y = event.getY(pointerIndex)
                // dx and dy are the old position minus the new one, and they are negated in the
                // call to onMove. A finger moving right therefore reports a positive deltaX.
                var dx: Float = lastMotionX - x
                var dy: Float = lastMotionY - y
                if (!isDragging) {
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        //cancel the parent view's scroll
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        //the event had been regarded as a drag
                        isDragging = true
                        onStartDrag(lastMotionX, lastMotionY)
                        // The slop is trimmed off so the first delta does not jump. With a slop of
                        // 8 and a dx of 12, dx becomes 4, and onMove receives -4.
                        if (abs(dx) > touchSlop) {
                            dx = if (dx > 0) {
                                dx - touchSlop
                            } else {
                                dx + touchSlop
                            }
                        }
                        if (abs(dy) > touchSlop) {
                            dy = if (dy > 0) {
                                dy - touchSlop
                            } else {
                                dy + touchSlop
                            }
                        }
                    }
                }
                // lastMotion updates only once dragging has started. Before that, dx is measured
                // from the down point, so slow movement adds up until it passes the slop.
                if (isDragging) {
                    lastMotionX = x
                    lastMotionY = y
                    onMove(-dx, -dy, lastMotionX, lastMotionY)
                    return true
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                onSecondaryPointerUp(event)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Only the flags are cleared, and no callback tells the subclass that the gesture
                // ended.
                if (isZooming) {
                    isZooming = false
                }
                if (isDragging) {
                    isDragging = false
                }
            }
        }
        return true
    }

    /**
     * 当手指从屏幕松开时候的回调
     */
    private fun onSecondaryPointerUp(ev: MotionEvent) {
        // Pulls the index of the lifted pointer out of the packed action value.
        val pointerIndex =
            ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val pointerId: Int = ev.getPointerId(pointerIndex)
        // When the active finger lifts, the other of the first two indices takes over. Its current
        // position becomes the last position, so the next move does not jump.
        if (pointerId == activePointerId) {
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            lastMotionX = ev.getX(newPointerIndex)
            lastMotionY = ev.getY(newPointerIndex)
            activePointerId = ev.getPointerId(newPointerIndex)
        } else {
            // Otherwise, the last position is re-read from the active pointer, because indices may
            // shift after a finger leaves.
            val index = ev.findPointerIndex(activePointerId)
            if (index == -1) {
                return
            }
            lastMotionX = ev.getX(index)
            lastMotionY = ev.getY(index)
        }
    }

    /**
     * 计算双指间的距离
     */
    private fun calcDistance(
        x1: Float, y1: Float, x2: Float, y2: Float
    ): Float {
        // Returns the straight-line distance. For example, (0,0) and (3,4) give 5.
        return sqrt(
            (x1 - x2).toDouble().pow(2.0) + (y1 - y2).toDouble()
                .pow(2.0)
        ).toFloat()
    }

    abstract fun onDown(x: Float, y: Float)

    abstract fun onStartDrag(x: Float, y: Float)

    /**
     * deltaX and deltaY are the finger's movement since the last reported position, positive to
     * the right and downward. x and y are the new position.
     */
    abstract fun onMove(deltaX: Float, deltaY: Float, x: Float, y: Float)

    abstract fun onStartZoom(distance: Float)

    /**
     * scale is the current gap divided by the gap when the zoom started. The center is the
     * midpoint of the two fingers.
     */
    abstract fun onZoom(scale: Float, distance: Float, centerX: Float, centerY: Float)

}
