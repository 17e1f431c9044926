/*
 * Runs ActivityCallback events on the main activity at once while it is resumed, and otherwise
 * queues them in arrival order until onResume runs them all. This object must observe the
 * activity's lifecycle, and activity must be set before onResume, because onResume fails
 * checkNotNull otherwise. When that same activity is destroyed, the reference is dropped and
 * pending events are discarded.
 */
package hik.business.os.convergence.feature.main

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import ezpm.lifecycle.ActivityCallback
import app.log.Logger2

import hik.business.os.ep2.activity.MainFlutterActivity

import java.util.ArrayDeque

object MainPageEventHandler : DefaultLifecycleObserver {

    var activity: MainFlutterActivity? = null

    /**
     * offer appends and poll takes from the head, so queued events run in the order they were
     * posted.
     */
    internal val eventQueue = ArrayDeque<ActivityCallback>()

    @JvmStatic fun postEvent(event: ActivityCallback) {
        val activity = activity
        // RESUMED is the highest Lifecycle.State, so this holds only while the activity is
        // resumed.
        if (activity != null && activity.lifecycle.currentState >= Lifecycle.State.RESUMED) {
            Logger2.info("SPLASH", "postEvent processEvent")
            event.onActivity(activity)
        } else {
            // Keep the event until the activity is resumed
            Logger2.info("SPLASH", "postEvent eventQueue activity == null ${activity == null}")
            Logger2.info("SPLASH", "postEvent eventQueue event $event")
            eventQueue.offer(event)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        val activity = checkNotNull(activity)
        Logger2.info("SPLASH", "MainPageEventHandler onResume")
        // Drains the whole queue, calling each event with the current activity until poll returns
        // null.
        var event = eventQueue.poll()
        Logger2.info("SPLASH", "MainPageEventHandler process poll = null ${event == null}")
        while (event != null) {
            event.onActivity(activity)
            event = eventQueue.poll()
            Logger2.info("SPLASH", "MainPageEventHandler process poll = null ${event == null}")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only the destruction of the tracked activity clears state; other owners leave the
        // reference and queue untouched.
        if (owner == activity) {
            activity = null
            eventQueue.clear()
        }
    }
}
