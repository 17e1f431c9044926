package hik.business.os.convergence.component.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Ties a shown dialog (or other UI state) to its activity: the listener hears when that activity
 * is next resumed and when it is destroyed, and stops listening after the destroy. Events that
 * happened before the call are not replayed.
 */
object ActivityUtils {

    /**
     * Override the events of interest; both do nothing by default.
     */
    abstract class ActivityLifecycleListener {
        open fun onResume() {
        }

        open fun onDestroy() {
        }
    }

    @JvmStatic
    fun setAutoDismiss(activity: Activity, listener: ActivityLifecycleListener) {
        val application = activity.application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(resumed: Activity) {
                if (resumed === activity) {
                    listener.onResume()
                }
            }

            override fun onActivityDestroyed(destroyed: Activity) {
                if (destroyed === activity) {
                    application.unregisterActivityLifecycleCallbacks(this)
                    listener.onDestroy()
                }
            }

            override fun onActivityCreated(created: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(started: Activity) = Unit
            override fun onActivityPaused(paused: Activity) = Unit
            override fun onActivityStopped(stopped: Activity) = Unit
            override fun onActivitySaveInstanceState(saved: Activity, outState: Bundle) = Unit
        })
    }
}
