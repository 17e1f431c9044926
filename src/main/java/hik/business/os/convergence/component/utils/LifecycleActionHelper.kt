package hik.business.os.convergence.component.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs an action once when a lifecycle reaches an event (for example ON_DESTROY to dispose a
 * subscription, ON_STOP to drop a callback). Callers reach it as `with(LifecycleActionHelper)`,
 * by importing `LifecycleActionHelper.doAction`, or by importing the top-level `doAction`.
 */
object LifecycleActionHelper {
    fun Lifecycle.doAction(event: Lifecycle.Event, action: () -> Unit) {
        runOnEvent(this, event, action)
    }
}

/** The same as [LifecycleActionHelper]'s doAction, for callers that import the function. */
fun Lifecycle.doAction(event: Lifecycle.Event, action: () -> Unit) {
    runOnEvent(this, event, action)
}

/**
 * The observer removes itself before running the action, so the action runs on the first matching
 * event only. A new observer is brought up to the owner's current state, so for ON_CREATE,
 * ON_START or ON_RESUME the action may run at once; ON_STOP and ON_DESTROY run when they come.
 */
private fun runOnEvent(lifecycle: Lifecycle, event: Lifecycle.Event, action: () -> Unit) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, current: Lifecycle.Event) {
            if (current == event) {
                lifecycle.removeObserver(this)
                action()
            }
        }
    })
}
