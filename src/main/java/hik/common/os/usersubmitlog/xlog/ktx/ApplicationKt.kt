/*
 * Lets a caller register activity lifecycle callbacks by passing only the lambdas it needs, by
 * name, while every omitted one does nothing. One anonymous ActivityLifecycleCallbacks object
 * forwards each of the seven events to its lambda. No reference to that object is returned.
 */
package hik.common.os.usersubmitlog.xlog.ktx

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The lambdas are crossinline because they run inside the callbacks object, not in the inlined
 * body, which rules out non-local returns from them.
 */
inline fun Application.registerActivityLifecycleCallbacks(
    crossinline activityCreated: (act: Activity, savedInstanceState: Bundle?) -> Unit = { _, _ -> },
    crossinline activityStarted: (act: Activity) -> Unit = {},
    crossinline activityResumed: (act: Activity) -> Unit = {},
    crossinline activityPaused: (act: Activity) -> Unit = {},
    crossinline activityStopped: (act: Activity) -> Unit = {},
    crossinline activitySaveInstanceState: (act: Activity, outState: Bundle) -> Unit = { _, _ -> },
    crossinline activityDestroyed: (act: Activity) -> Unit = {}
) {
    // Resolves to the Application member that takes a callbacks object, not to this extension.
    registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
            activityCreated(activity, savedInstanceState)

        override fun onActivityDestroyed(activity: Activity) =
            activityDestroyed(activity)

        override fun onActivityPaused(activity: Activity) =
            activityPaused(activity)

        override fun onActivityResumed(activity: Activity) =
            activityResumed(activity)

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
            activitySaveInstanceState(activity, outState)

        override fun onActivityStarted(activity: Activity) =
            activityStarted(activity)

        override fun onActivityStopped(activity: Activity) =
            activityStopped(activity)
    })
}
