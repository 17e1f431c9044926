package hik.business.os.convergence.component.widget.floating

import android.app.Activity
import ezpm.guide.ActivityGuideCallbacks
import ezpm.guide.FloatingViewFactory

/**
 * Starts and ends the guide's floating view, written from its callers: begin when the guide starts
 * (ClickHandler kind 21), end when it is quit or completed (GuideDialogHandler,
 * GuideCompletedActivity). While it runs, ActivityGuideCallbacks shows the view over every started
 * activity.
 */
class AgileFloatingViewController private constructor() {

    private var callbacks: ActivityGuideCallbacks? = null

    /** Registers the per-activity floating view; a second begin while one runs does nothing. */
    fun begin(activity: Activity, factory: FloatingViewFactory) {
        if (callbacks != null) {
            return
        }
        val guideCallbacks = ActivityGuideCallbacks(factory)
        callbacks = guideCallbacks
        activity.application.registerActivityLifecycleCallbacks(guideCallbacks)
    }

    /** Unregisters it and takes every floating view out of its window. */
    fun end(activity: Activity) {
        val guideCallbacks = callbacks ?: return
        callbacks = null
        activity.application.unregisterActivityLifecycleCallbacks(guideCallbacks)
        for (host in guideCallbacks.viewsByActivity.keys.toList()) {
            guideCallbacks.onActivityStopped(host)
        }
        guideCallbacks.viewsByActivity.clear()
    }

    companion object {
        @JvmStatic
        val default: AgileFloatingViewController = AgileFloatingViewController()
    }
}
