/*
 * Image view that consumes every touch and, once pendingDismiss is armed, hides itself on the next
 * press and disarms.
 */
package hik.business.os.convergence.feature.functiondocs.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class BlurView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context,attrs, defStyleAttr) {

    /**
     * One-shot switch: the next ACTION_DOWN sets the view to GONE and resets this to false, so
     * later presses do nothing.
     */
    var pendingDismiss = false
    val blurRadius = 25f

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN && pendingDismiss) {
            visibility = View.GONE
            pendingDismiss = false
        }
        return true // very important, otherwise we never get any more touch events
    }

}
