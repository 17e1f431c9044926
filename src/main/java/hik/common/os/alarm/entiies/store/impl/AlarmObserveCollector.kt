/*
 * Forwards each value a flow collects into a producer scope, so a channel flow re-emits it.
 */
package hik.common.os.alarm.entiies.store.impl

import hik.common.os.alarm.entiies.model.AlarmDevice

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class AlarmObserveCollector(
    private val scope: ProducerScope<AlarmDevice?>,
) : FlowCollector<AlarmDevice?> {
    override suspend fun emit(value: AlarmDevice?) {
        // send suspends while the channel is full.
        scope.send(value)
    }
}
