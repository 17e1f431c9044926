/*
 * Passes activity lifecycle events to DialogTaskManager. Each resume records the activity and
 * checks again whether tasks that need the home condition may show. Destroying an activity started
 * with the ReleaseNoteDialogTask extra dismisses the task that is showing.
 */
package dialog.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

import app.log.Logger2

import java.lang.ref.WeakReference

class DialogTaskActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger2.debug("DialogTaskManager", "onActivityCreated:$activity")
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        Logger2.debug("DialogTaskManager", "onActivityResumed--------------------")
        DialogTaskManager.setCurrentActivity(WeakReference(activity))
        // resumed is set only in onActivityPreResumed, so the home check runs here only when that
        // callback did not fire first. Resetting the flag lets the next resume decide again.
        if (!DialogTaskManager.resumed) {
            DialogTaskManager.tryShowHomeTasks()
        }
        DialogTaskManager.resumed = false
    }

    override fun onActivityPostStarted(activity: Activity) {
    }

    override fun onActivityPreResumed(activity: Activity) {
        DialogTaskManager.resumed = true
        super.onActivityPreResumed(activity)
        DialogTaskManager.tryShowHomeTasks()
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger2.debug("DialogTaskManager", "onActivityDestroyed:$activity")
        val intent = activity.intent
        // The showing task ends only when the activity was started with this extra set to true.
        if (intent != null && intent.getBooleanExtra("ReleaseNoteDialogTask", false)) {
            DialogTaskManager.dismissCurrentTask()
        }
    }
}
