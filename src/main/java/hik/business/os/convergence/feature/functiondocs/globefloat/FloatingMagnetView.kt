/*
 * Provides a FrameLayout base for a floating view that can be dragged inside its parent and snaps
 * to the left or right edge. On a down, onInterceptTouchEvent records the down positions,
 * refreshes the parent bounds, stops any running snap and computes a hit region. It intercepts
 * moves once they pass the touch slop. onTouchEvent drags through dragView only when the down
 * point lay inside that hit region. On up it snaps to the nearer edge through moveToEdge and, for
 * a short press, sets a SupportRouteHandler result listener. moveToEdge stores the target in
 * AccountPrefs and drives MagnetSnapAnimator.
 */
package hik.business.os.convergence.feature.functiondocs.globefloat

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import app.torvarex.AppHelper
import app.navigation.EntryProvider
import app.support.FloatingCallback
import app.support.FloatingTask
import app.support.MagnetSnapAnimator
import app.support.SupportRouteHandler
import app.callback6.AccountPrefs
import ezpm.util6.SystemUtils
import hik.common.os.universalrouter.AbsRouteFlutterActivity
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class FloatingMagnetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Sentinel value of savedY meaning no y is saved.
         */
        internal const val initialFlag: Int = 0
    }

    /**
     * downX feeds the touch-slop check, and downTime feeds tap detection on up.
     */
    private var downX = 0f
    private var downTime: Long = 0L

    /**
     * maxX is the largest x that keeps the view inside the parent's width; both values stay 0
     * until updateParentBounds sees a parent.
     */
    private var maxX = 0
    private var parentHeight = 0

    /**
     * Set once the view has grown wider from a nonzero width; nothing here resets it.
     */
    private var sizeChanged = false

    open var popoverHide = false

    /**
     * Holds y captured when switching to landscape, which moveToEdge consumes once.
     */
    private var savedY = initialFlag.toFloat()
    /**
     * Edge chosen on the last ACTION_UP.
     */
    @JvmField var atLeftEdge = true

    private val draggable = true

    open var autoMoveToEdge = true

    /**
     * The down point in view coordinates and a hit region sized from the view, where dragging is
     * allowed only if the down point lies inside it.
     */
    private var touchX = 0f
    private var touchY = 0f
    private var leftBound = 0f
    private var rightBound = 0f
    private var topBound = 0f
    private var bottomBound = 0f
    /**
     * Raw screen position and the view's x and y at down; dragView adds the raw finger delta to
     * the start position.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var startX = 0f
    private var startY = 0f

    private fun dragView(event: MotionEvent) {
        if (!draggable) {
            return
        }
        // Expects FrameLayout.LayoutParams, and only an axis sized WRAP_CONTENT moves.
        val layoutParams = layoutParams as LayoutParams
        if (layoutParams.width == LayoutParams.WRAP_CONTENT) {
            // Example: start x 100 and finger moved 30 px right gives 130, then it is clamped to
            // the range from 20dp to maxX; if maxX is below 20dp, maxX wins because it is checked
            // last.
            var newX = startX + event.rawX - downRawX
            if (newX < SystemUtils.dpToPx(context, 20f)) {
                newX = SystemUtils.dpToPx(context, 20f).toFloat()
            }
            if (newX > maxX) {
                newX = maxX.toFloat()
            }
            x = newX
        }

        if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            // Clamped between 200dp from the top and 100dp above the parent's bottom; the lower
            // limit is checked last and wins if the range is empty.
            var newY = startY + event.rawY - downRawY
            if (newY < SystemUtils.dpToPx(context, 200f)) {
                newY = SystemUtils.dpToPx(context, 200f).toFloat()
            }
            if (newY > (parentHeight - height - SystemUtils.dpToPx(context, 100f))) {
                newY = (parentHeight - height - SystemUtils.dpToPx(context, 100f)).toFloat()
            }
            y = newY
        }
    }

    fun moveToEdge(left: Boolean, curYNotChange: Boolean) {
        val endX = if (left) 0f else maxX.toFloat()
        var endY = y
        if (!curYNotChange) {
            // With curYNotChange false, a saved landscape y replaces the current y once and is
            // then cleared; a savedY of 0 keeps the current y.
            if (savedY != initialFlag.toFloat()) {
                endY = savedY
                savedY = initialFlag.toFloat()
            }
        }
        var newEndY = endY
        //Flutter容器页面时扣除状态栏高度
        if (AppHelper.getInstance().getCurrentActivity() is AbsRouteFlutterActivity) {
            // Only the stored y is reduced; the animation target below still uses the unadjusted
            // y.
            newEndY = endY - SystemUtils.getStatusBarHeight()
        }
        //保存最后悬浮位置
        val edit = AccountPrefs.getInstance().prefs.edit()
        // Stored before the clamp below, so the saved y can lie outside the parent.
        edit.putFloat("floatingViewXKey2", endX)
        edit.putFloat("floatingViewYKey2", newEndY)
        edit.apply()
        // Clamped into the range 0 to parentHeight minus height; e.g. with parent 1800 and view
        // 100, a y of 2000 becomes 1700 and -15 becomes 0.
        val endY2 = min(max(0f, endY), (parentHeight - height).toFloat())
        moveAnimator.targetX = endX
        moveAnimator.targetY = endY2
        moveAnimator.startTime = System.currentTimeMillis()
        // A new down removes this same callback in onInterceptTouchEvent, which halts the snap.
        moveAnimator.handler.post(moveAnimator)
    }

    fun updateParentBounds() {
        // With no parent, the bounds keep their previous values.
        val parentView = parent as ViewGroup?
        parentView?.let {
            maxX = parentView.width - width
            parentHeight = parentView.height
        }
    }

    open fun setMagnetViewListener(listener: FloatingCallback?) {
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape stores the current y in savedY for a later moveToEdge, and FloatingTask is
        // posted to the parent's queue rather than run immediately.
        if (this.parent != null) {
            val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            if (isLandscape) {
                savedY = y
            }
            (this.parent as ViewGroup).post(FloatingTask(this, isLandscape, 0))
        }
    }

    final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Down is never intercepted, so children still receive it; a move is taken over once its
        // horizontal distance from down reaches the touch slop.
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                startX = x
                startY = y
                downRawX = ev.rawX
                downRawY = ev.rawY
                downTime = System.currentTimeMillis()
                // Refreshed on every down so dragging and snapping use the parent's current size.
                updateParentBounds()
                moveAnimator.handler.removeCallbacks(moveAnimator)
                touchX = ev.x
                touchY = ev.y
                // Hit region: x between width minus 80dp and width, y between height minus 50dp
                // and height plus 20dp; e.g. at density 3 a 300 px wide view accepts x from 60 to
                // 300 px.
                leftBound = (width - SystemUtils.dpToPx(context, 80f)).toFloat()
                rightBound = (width - SystemUtils.dpToPx(context, 0f)).toFloat()
                topBound = (height - SystemUtils.dpToPx(context, 50f)).toFloat()
                bottomBound = (height + SystemUtils.dpToPx(context, 20f)).toFloat()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> return false
            MotionEvent.ACTION_MOVE -> return abs(downX - ev.x) >= ViewConfiguration.get(context).scaledTouchSlop
        }
        return false
    }

    /**
     * Snap runnable driven by the targetX, targetY and startTime values that moveToEdge sets.
     */
    private val moveAnimator: MagnetSnapAnimator = MagnetSnapAnimator(this)

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a widening from a real width counts; first layout has oldw 0.
        if (w > oldw && oldw > 0) {
            sizeChanged = true
        }
    }

    init {
        val MOVE_TO_EDGE_GAP = SystemUtils.dpToPx(context, 12f)
        isClickable = true
        // Takes effect only if a parent is already attached; otherwise the bounds stay 0 until the
        // next down.
        updateParentBounds()
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            // Compares the raw action, not actionMasked, so pointer actions match no branch and
            // reach the final return true.
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Recomputes the same hit region as onInterceptTouchEvent; downTime and the
                    // start positions are set only there.
                    touchX = event.x
                    touchY = event.y
                    leftBound = (width - SystemUtils.dpToPx(context, 80f)).toFloat()
                    rightBound = (width - SystemUtils.dpToPx(context, 0f)).toFloat()
                    topBound = (height - SystemUtils.dpToPx(context, 50f)).toFloat()
                    bottomBound = (height + SystemUtils.dpToPx(context, 20f)).toFloat()
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    // Resetting to the sentinel makes moveToEdge keep the current y.
                    savedY = 0f
                    if (autoMoveToEdge && draggable) {
                        // Picks the nearer edge against half of maxX; e.g. maxX 800 and x 350 give
                        // the left edge.
                        atLeftEdge = x < maxX / 2
                        moveToEdge(atLeftEdge, false)
                    }
                    // Less than 150 ms since down counts as a tap, even if the view was dragged.
                    if (System.currentTimeMillis() - downTime < 150) {
                        EntryProvider.getFrameEntry().setResultListener(SupportRouteHandler(0))
                    }
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    // When the down point lay outside the hit region, the move is consumed without
                    // moving the view.
                    if (touchX > leftBound && touchX < rightBound && touchY > topBound && touchY < bottomBound) {
                        dragView(event)
                        return true
                    }
                    if (sizeChanged && touchX > leftBound && touchX < rightBound && touchY > topBound && touchY < bottomBound) {
                        dragView(event)
                        return true
                    }
                }
            }
            // Every non-null event is consumed, including actions no branch matched.
            return true
        }
        return false
    }
}
