/*
 * Runs a Runnable when the chosen Lifecycle event arrives, then detaches from the given Lifecycle
 * and ignores every other event.
 */
package hik.business.os.convergence.component.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 1. 在[event]触发后执行[action]
 * 2. 执行[action]后,执行`[lifecycle].removeObserver(this)`
 */
class DoActionObserver(
    private val event: Lifecycle.Event,
    private val action: Runnable,
    private val lifecycle: Lifecycle
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == this.event) {
            action.run()
            // Runs after the action, so an action that throws leaves this observer registered.
            lifecycle.removeObserver(this)
        }
    }
}
