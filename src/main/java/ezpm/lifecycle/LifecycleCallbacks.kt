/*
 * Forwards activity start and resume events to LifecycleTasks, which runs and clears the matching
 * queue against that activity; other lifecycle events do nothing.
 */
package ezpm.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import hik.business.os.convergence.app.splash.SplashActivity

class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

        // Runs on every start, the splash screen included, so started tasks can land on it.
        LifecycleTasks.drainTasks(activity, LifecycleTasks.startedTasks)
    }

    override fun onActivityResumed(activity: Activity) {

        // The splash screen never receives pending resume tasks
        if (activity is SplashActivity) {
            return
        }
        // Resume tasks skipped for the splash screen stay queued until the next non-splash
        // FragmentActivity resumes.
        LifecycleTasks.drainTasks(activity, LifecycleTasks.resumedTasks)
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {


    }

}
