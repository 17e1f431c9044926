/*
 * Acts as the Drawable.Callback for the held painter: invalidation increments b and refreshes c_2.
 */
package ezpm.painter

import android.graphics.drawable.Drawable
import com.google.accompanist.drawablepainter.DrawablePainter

class PainterCallback(val painter: DrawablePainter) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        painter.run {
            // Update the tick
            b.value++

            // Update our intrinsic size too
            c_2.value = a_3.intrinsicSize
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, whenAsMs: Long) {
        // whenAsMs is an uptime timestamp, not a delay.
        handler.postAtTime(what, whenAsMs)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        handler.removeCallbacks(what)
    }
}
