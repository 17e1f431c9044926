/*
 * Forwards each map of HostDevice entries upstream as a map with the same keys, holding each
 * device's base value.
 */
package com.domain.store

import ezpm.device.HostDevice
import kotlinx.coroutines.flow.FlowCollector

internal class BaseValueMapCollector(private val upstream: FlowCollector<Map<String, Any>>) :
    FlowCollector<Map<String, HostDevice>> {
    override suspend fun emit(value: Map<String, HostDevice>) {
        upstream.emit(value.mapValues { it.value.base })
    }
}
