/*
 * Keeps two first-in-first-out queues of ActivityCallback tasks, which LifecycleCallbacks drains
 * when an activity starts or resumes, so each task runs once against the next activity reaching
 * that state.
 */
package ezpm.lifecycle

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import ezpm.runner.DispatchRunnable
import hik.common.os.webview.utils.doOnDestroy
import java.util.ArrayDeque
import java.util.Queue

object LifecycleTasks {

    val resumedTasks = ArrayDeque<ActivityCallback>()

    val startedTasks = ArrayDeque<ActivityCallback>()

    val callbacks: LifecycleCallbacks = LifecycleCallbacks()

    // Runs and removes every queued task, only for FragmentActivity instances
    fun drainTasks(activity: Activity, queue: Queue<ActivityCallback>) {
        // Other activity types leave the queue untouched for a later FragmentActivity.
        if (activity is FragmentActivity) {
            while (true) {
                // poll returns null once the queue is empty, ending the loop; tasks added while
                // draining run in the same pass.
                val event: ActivityCallback = queue.poll() ?: return
                event.onActivity(activity)
            }
        }
    }

    fun runWhenResumed(thisActivity: FragmentActivity, event: ActivityCallback) {
        // Even an already resumed activity only queues the event, so it runs at the next resume
        // callback.
        if (thisActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            enqueueResumed(event)
        } else {
            thisActivity.doOnDestroy(action = DispatchRunnable(event, 16))
        }
    }


    fun enqueueResumed(event: ActivityCallback) {
        resumedTasks.offer(event)
    }

}
