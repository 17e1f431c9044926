package hik.business.os.convergence.component.widget.floating

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import app.guide.GuideFloatingLayout
import app.guide.GuideTouchListener
import app.guide.NoviceGuideClickListener
import ezpm.dispatch.CallbackDispatcher
import ezpm.guide.ActivityGuideCallbacks
import hik.business.os.convergence.R

/**
 * The guide's floating view, written from its callers (ActivityGuideCallbacks, GuideFloatingLayout,
 * GuideTouchListener): a small view added to an activity's window, dragged by GuideTouchListener,
 * and asking whether to quit the guide when clicked (NoviceGuideClickListener).
 */
class GuideFloatingView(context: Context) : FrameLayout(context) {

    /** The window position (x, y) that GuideFloatingLayout copies from the layout params after a move. */
    val option: Point = Point()

    /** The window manager, params and view while the view is in a window. */
    val windowHolder: GuideFloatingLayout = GuideFloatingLayout()

    init {
        LayoutInflater.from(context).inflate(R.layout.floating_default_view, this, true)
        if (context is Activity) {
            setOnClickListener(NoviceGuideClickListener(context))
        }
    }

    /**
     * Adds the view to the activity's window at [position] (the last position another activity's
     * view was moved to; the top left corner when none), unless it is in a window already.
     */
    fun show(activity: Activity, position: Point?, callbacks: ActivityGuideCallbacks) {
        val holder = windowHolder
        if (holder.floatingView != null) {
            return
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.START
        if (position != null) {
            params.x = position.x
            params.y = position.y
            option.set(position.x, position.y)
        }
        val windowManager = activity.windowManager
        holder.windowManager = windowManager
        holder.layoutParams = params
        holder.floatingView = this
        // A holder only: GuideFloatingLayout.updateLayout reads this view and the callbacks from it.
        holder.viewHolder = CallbackDispatcher(-1, this, callbacks)
        setOnTouchListener(GuideTouchListener(holder, ViewConfiguration.get(activity).scaledTouchSlop))
        windowManager.addView(this, params)
    }
}
