/*
 * Adapts a map-emitting flow by forwarding only the value stored under one key downstream, or null
 * when the key is absent.
 */
package com.domain.store

import kotlinx.coroutines.flow.FlowCollector

internal class KeyedValueCollector(
    private val upstream: FlowCollector<Any?>,
    private val key: String
) : FlowCollector<Map<String, Any?>> {
    override suspend fun emit(value: Map<String, Any?>) {
        upstream.emit(value[key])
    }
}
