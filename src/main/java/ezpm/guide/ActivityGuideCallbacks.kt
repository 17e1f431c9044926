/*
 * Keeps one guide floating view per activity and shows it each time that activity starts, passing
 * a shared position and this callbacks object. On stop, the view is detached from its window. On
 * destroy, the activity's entry is dropped, so a later start builds a new view.
 */
package ezpm.guide

import android.app.Activity
import android.app.Application
import android.os.Bundle

import ezpm.guideview.GuideFloatingViewFactory

import hik.business.os.convergence.component.widget.floating.GuideFloatingView
import hik.business.os.convergence.feature.me.guide.GuideActivity

class ActivityGuideCallbacks(
    @JvmField val generator: FloatingViewFactory
) : Application.ActivityLifecycleCallbacks {

    /**
     * Passed unchanged to every show call. It stays null unless assigned from outside.
     */
    @JvmField
    var floatingController: android.graphics.Point? = null
    @JvmField
    val viewsByActivity =
        java.util.LinkedHashMap<Activity, GuideFloatingView>()

    override fun onActivityStarted(activity: Activity) {
        // The builder block runs only on an activity's first start. Later starts reuse the stored
        // view.
        val view = viewsByActivity.getOrPut(activity) {
            // This cast throws ClassCastException if generator is any other factory type.
            generator as GuideFloatingViewFactory
            // Touches GuideActivity before the floating view is built.
            GuideActivity.initMarker
            GuideFloatingView(activity)
        }

        view.show(
            activity,
            floatingController,
            this
        )
    }

    override fun onActivityStopped(activity: Activity) {
        val view = viewsByActivity[activity]
        if (view != null) {
            val holder = view.windowHolder
            val windowManager = holder.windowManager
            // Removal runs only when both the window manager and the view are set, and both are
            // cleared afterwards. A second stop without a new show therefore does nothing.
            if (windowManager != null) {
                val floatingView = holder.floatingView
                if (floatingView != null) {
                    windowManager.removeViewImmediate(floatingView)
                    holder.windowManager = null
                    holder.floatingView = null
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Without this removal, the map would keep destroyed activities and their views.
        viewsByActivity.remove(activity)
    }

    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
}
