/*
 * Emits time down to 0, each after a one-second delay; time 3 gives 3, 2, 1, 0 over about four
 * seconds.
 */
package hik.business.os.convergence.component.utils.countdown

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow 倒计时Ticker
 *
 */
internal class CountdownTicker(private val time: Int) {
    /**
     * Tick producer
     *
     */
    suspend fun emitTo(collector: FlowCollector<Int>) {
        for (current in time downTo 0) {
            delay(1000)
            collector.emit(current)
        }
    }
}
