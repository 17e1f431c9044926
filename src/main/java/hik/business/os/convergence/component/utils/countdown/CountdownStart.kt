/*
 * Wraps the start callback so onStart can hand it the caller's scope before the first tick.
 */
package hik.business.os.convergence.component.utils.countdown

import kotlinx.coroutines.CoroutineScope

/**
 * Flow 倒计时开始
 *
 */
internal class CountdownStart(private val start: (CoroutineScope) -> Unit) {
    /**
     * Start
     *
     */
    suspend fun run(scope: CoroutineScope) {
        start(scope)
    }
}
