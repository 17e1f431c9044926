/*
 * Makes the bottom sheet draggable only by touches that start inside the access_bottom_toolbar
 * view, and reports slide offsets and settled states to optional listeners. The internal callback
 * tracks whether a drag or settle is in progress and records the last settled state. collapse and
 * expand read both values, so they skip requests made mid-gesture or for the state already in
 * place. Touch interception marks on ACTION_DOWN whether the press hit the toolbar, and later
 * events reach the base behavior only while that mark is set. gestureEnabled writes through to
 * isDraggable, which gates both touch paths.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.blankj.utilcode.util.LogUtils

import hik.common.os.videoplayer.R

/**
 * Bottom Sheet 设置
 */
class OSVPAccessBottomSheetBehavior(context: Context, attrs: AttributeSet? = null) : BottomSheetBehavior<View>(context, attrs) {

    companion object {
        private const val TAG = "AccessBottomSheet"
    }

    /**
     * Receives slideOffset clamped to 0..1, so an offset of -0.3 is passed as 0f.
     */
    var onSlideOffsetChanged: ((Float) -> Unit)? = null
    /**
     * Called only when the sheet settles at STATE_COLLAPSED or STATE_EXPANDED, never for dragging,
     * settling or other states.
     */
    var onStateChanged: ((Int) -> Unit)? = null

    /**
     * Setting false also clears isDraggable, so onInterceptTouchEvent and onTouchEvent then return
     * false for every event.
     */
    var gestureEnabled = true
        set(value) {
            field = value
            isDraggable = value
        }

    /**
     * True while the sheet is in STATE_SETTLING or STATE_DRAGGING, as set by the callback;
     * collapse and expand do nothing while it is true.
     */
    private var isDragging = false
    /**
     * Holds the last settled or requested target state; collapse and expand compare against it to
     * drop repeated requests.
     */
    private var lastSetState = BottomSheetBehavior.STATE_COLLAPSED
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; decides whether the rest of a
     * gesture is forwarded to the base behavior.
     */
    private var downInToolbar = false

    private val callback = object : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // These lookups feed only the log line; views missing from the sheet show up as null.
            val toolbar = bottomSheet.findViewById<View>(R.id.access_bottom_toolbar)
            val businessWrapper = bottomSheet.findViewById<View>(R.id.access_business_wrapper)
            val container = bottomSheet.findViewById<View>(R.id.access_business_container)
            val topStrip = bottomSheet.findViewById<View>(R.id.access_top_strip_container)
            LogUtils.d("AccessBottomSheet", "onStateChanged newState=$newState " +
                "peekHeight=${peekHeight} " +
                "sheetH=${bottomSheet.height} sheetTop=${bottomSheet.top} sheetBottom=${bottomSheet.bottom} " +
                "toolbarH=${toolbar?.height} toolbarTop=${toolbar?.top} toolbarBottom=${toolbar?.bottom} " +
                "businessWrapperH=${businessWrapper?.height} businessWrapperTop=${businessWrapper?.top} businessWrapperBottom=${businessWrapper?.bottom} " +
                "businessContainerVis=${container?.visibility} topStripVis=${topStrip?.visibility}")
            isDragging = (newState == BottomSheetBehavior.STATE_SETTLING
                || newState == BottomSheetBehavior.STATE_DRAGGING)
            // Intermediate states leave lastSetState unchanged, so it keeps the last settled value
            // until the next settle.
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED,
                BottomSheetBehavior.STATE_EXPANDED -> {
                    lastSetState = newState
                    onStateChanged?.invoke(newState)
                }
                else -> {}
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The base behavior can report negative offsets below the collapsed position, and
            // clamping keeps listeners within 0..1.
            val clamped = slideOffset.coerceIn(0f, 1f)
            onSlideOffsetChanged?.invoke(clamped)
        }
    }

    init {
        addBottomSheetCallback(callback)
        // The state and lastSetState start out matching, so the first collapse or expand call
        // compares against a correct value.
        state = BottomSheetBehavior.STATE_COLLAPSED
        lastSetState = BottomSheetBehavior.STATE_COLLAPSED
        isHideable = false
        isDraggable = true
        skipCollapsed = false
    }

    // "Collapsed" here maps to the behavior's STATE_EXPANDED, "expanded" to STATE_COLLAPSED.
    fun collapse(animate: Boolean = true) {
        // Requests made while a gesture or animation is running are dropped, so the programmatic
        // change cannot fight the user's drag.
        if (isDragging) {
            LogUtils.d(TAG, "collapse ignored, isDragging")
            return
        }
        if (lastSetState == BottomSheetBehavior.STATE_EXPANDED) return
        state = BottomSheetBehavior.STATE_EXPANDED
        // lastSetState changes right away, before the sheet settles, so a second collapse call
        // during the animation returns at the check above.
        lastSetState = BottomSheetBehavior.STATE_EXPANDED
    }

    fun expand(animate: Boolean = true) {
        if (isDragging) {
            LogUtils.d(TAG, "expand ignored, isDragging")
            return
        }
        if (lastSetState == BottomSheetBehavior.STATE_COLLAPSED) return
        state = BottomSheetBehavior.STATE_COLLAPSED
        lastSetState = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Reads the live state rather than lastSetState, so both properties are false while the sheet
     * is settling or dragging.
     */
    val isCollapsed: Boolean
        get() = state == BottomSheetBehavior.STATE_EXPANDED

    val isExpanded: Boolean
        get() = state == BottomSheetBehavior.STATE_COLLAPSED

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        if (!isDraggable) return false
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only a press inside the toolbar lets the base behavior start tracking a drag;
                // presses elsewhere go to the sheet's content.
                downInToolbar = isPointInToolbar(parent, child, ev)
                if (!downInToolbar) return false
                super.onInterceptTouchEvent(parent, child, ev)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!downInToolbar) return false
                super.onInterceptTouchEvent(parent, child, ev)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // The flag is cleared before forwarding, so the next gesture must hit the toolbar
                // again.
                downInToolbar = false
                super.onInterceptTouchEvent(parent, child, ev)
            }
            else -> super.onInterceptTouchEvent(parent, child, ev)
        }
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        // Without a toolbar press the base behavior never receives touch events, so content
        // scrolling cannot move the sheet.
        if (!isDraggable || !downInToolbar) return false
        return super.onTouchEvent(parent, child, ev)
    }

    private fun isPointInToolbar(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        val toolbar = child.findViewById<View>(R.id.access_bottom_toolbar) ?: return false
        val childTop = child.top.toFloat()
        // Shifts the event's y by the sheet's top. For example, with the sheet top at 800 and a
        // touch at 850, y is 50, which falls inside a toolbar spanning 0..120.
        val y = ev.y - childTop
        return y >= toolbar.top && y <= toolbar.bottom
    }

    /**
     * Assigns peekHeight only when the value differs, so repeated calls with the same height leave
     * the behavior untouched.
     */
    fun setPeekHeightValue(height: Int) {
        if (peekHeight != height) {
            peekHeight = height
        }
    }
}
