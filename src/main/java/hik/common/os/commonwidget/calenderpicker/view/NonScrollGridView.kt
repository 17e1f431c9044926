/*
 * A GridView for the picker dialog that swallows move gestures so the grid cannot be scrolled by
 * dragging, while other touch actions still reach GridView's normal handling.
 */
package hik.common.os.commonwidget.calenderpicker.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.GridView

/**
 * no scroll grid view in picker dialog.
 */
class NonScrollGridView : GridView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Consuming ACTION_MOVE without calling super stops scrolling; down and up events still go
        // to GridView, so taps work.
        return if (ev.action == MotionEvent.ACTION_MOVE) {
            true
        } else super.onTouchEvent(ev)
    }

    override fun isFocused(): Boolean {
        return false
    }

    /**
     * Never intercepting leaves touches with the child views.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
