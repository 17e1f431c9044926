/*
 * Projects store state onto one device, giving null while the id is absent.
 */
package hik.common.os.alarm.entiies.store.impl

import hik.common.os.alarm.entiies.model.AlarmDevice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map

internal fun observeDevice(upstream: Flow<AlarmStoreState>, id: String): Flow<AlarmDevice?> {
    return channelFlow {
        // Every state yields an emission, even an unchanged one, since nothing filters repeats.
        upstream.map { it.devices[id] }.collect(AlarmObserveCollector(this))
    }
}
