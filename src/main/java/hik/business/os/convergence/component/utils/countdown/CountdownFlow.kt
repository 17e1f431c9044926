/*
 * Runs a countdown as a cold flow in the calling coroutine: start gets the scope first, next gets
 * each value from time down to 0, and end runs when the flow stops. A ticker error still triggers
 * end and is then swallowed.
 */
package hik.business.os.convergence.component.utils.countdown

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Flow 倒计时
 *
 */
internal class CountdownFlow(
    private val time: Int,
    private val start: (CoroutineScope) -> Unit,
    private val end: () -> Unit,
    private val next: (Int) -> Unit
) {
    /**
     * Run
     *
     */
    suspend fun run(scope: CoroutineScope) {
        flow {
            CountdownTicker(time).emitTo(this)
        }
            .onStart { CountdownStart(start).run(scope) }
            .onCompletion { CountdownEnd(end).run() }
            .catch { CountdownError().run(it) }
            .collect(CountdownCollector<Int>(next))
    }
}
