/*
 * Forwards every Window.Callback call to the delegate, and reports each touch event after dispatch
 * together with whether it was consumed.
 */
package app.voiceinput

import android.view.MotionEvent
import android.view.Window

/** 代理 Window.Callback，分发触摸事件后回调事件及分发结果 */
class WindowCallbackWrapper(
    private val delegate: Window.Callback,
    private val onTouchEvent: (MotionEvent, Boolean) -> Unit
) : Window.Callback by delegate {

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val result = delegate.dispatchTouchEvent(event)
        // The callback runs after dispatch, so it sees the delegate's result.
        onTouchEvent.invoke(event, result)
        return result
    }
}
