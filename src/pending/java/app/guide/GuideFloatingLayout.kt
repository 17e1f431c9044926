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
            // Does nothing until both the view and the params exist; copying the position also
            // needs a holder.
            val view: View? = layout.floatingView
            if (view != null) {
                val params: WindowManager.LayoutParams? = layout.layoutParams
                if (params != null) {
                    layout.windowManager.updateViewLayout(view, params)
                    val holder = layout.viewHolder
                    if (holder != null) {
                        val option = (holder.target as GuideFloatingView).option
                        option.b_2 = params.x
                        option.c = params.y
                        (holder.payload as ActivityGuideCallbacks).floatingController = option
                    }
                }
            }
        }
    }

    /**
     * Must be assigned before updateLayout runs with a view and params, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var windowManager: WindowManager

    var layoutParams: WindowManager.LayoutParams? = null

    var floatingView: GuideFloatingView? = null

    var viewHolder: CallbackDispatcher? = null

    var pendingOffset: Int = 0

    val bounds: Rect = Rect()
}
