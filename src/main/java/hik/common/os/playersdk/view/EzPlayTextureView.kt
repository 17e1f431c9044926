/*
 * Texture view for playback that lets one optional callback see each touch event first. When the
 * callback returns true the event counts as consumed and normal View dispatch is skipped.
 */
package hik.common.os.playersdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.cydalin.stream.view.PlayTextureView

class EzPlayTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayTextureView(context, attrs, defStyleAttr), ITextureEvent {

    private var dispatchTouchEventListener: ((View, MotionEvent) -> Boolean)? = null

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A null listener and a false result both fall through to the default dispatch.
        if (dispatchTouchEventListener?.invoke(this, event) == true) {
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    override fun setDispatchTouchEventListener(listener: ((View, MotionEvent) -> Boolean)?) {
        dispatchTouchEventListener = listener
    }
}
