/*
 * Holds a floating guide view with its window manager, layout parameters and a dispatcher, and
 * pushes position changes to the window. updateLayout applies the current params to the window,
 * then copies x and y into the view's option and stores that option on the dispatcher's payload.
 */
package app.guide

import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import hik.business.os.convergence.component.widget.floating.GuideFloatingView
import ezpm.dispatch.CallbackDispatcher
import ezpm.guide.ActivityGuideCallbacks

/**
 * Guide floating layout controller
 */
class GuideFloatingLayout {
    companion object {
        @JvmStatic
        fun updateLayout(layout: GuideFloatingLayout) {
            // Does nothing until the view and the params are both set; windowManager is then
            // assumed present, because !! throws if it is null.
            val view: View? = layout.floatingView
            if (view != null) {
                val params: WindowManager.LayoutParams? = layout.layoutParams
                if (params != null) {
                    layout.windowManager!!.updateViewLayout(view, params)
                    val holder = layout.viewHolder
                    if (holder != null) {
                        val option = (holder.target as GuideFloatingView).option
                        option.x = params.x
                        option.y = params.y
                        (holder.payload as ActivityGuideCallbacks).floatingController = option
                    }
                }
            }
        }
    }

    /**
     * Set with the view when it is added to a window; both are cleared again when it is removed.
     */
    @JvmField
    var windowManager: WindowManager? = null

    var layoutParams: WindowManager.LayoutParams? = null

    var floatingView: GuideFloatingView? = null

    var viewHolder: CallbackDispatcher? = null

    var pendingOffset: Int = 0

    val bounds: Rect = Rect()
}
