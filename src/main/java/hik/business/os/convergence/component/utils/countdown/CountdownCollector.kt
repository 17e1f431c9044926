/*
 * Adapts a plain (Int) -> Unit callback into a FlowCollector, handing it each countdown value as
 * emitted.
 */
package hik.business.os.convergence.component.utils.countdown

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow 倒计时collector
 *
 */
class CountdownCollector<T>(private val next: (Int) -> Unit) : FlowCollector<Int> {
    /**
     * Collect
     *
     */
    override suspend fun emit(value: Int) {
        next(value)
    }
}
