package com.domain.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * A store of entities by id, kept in one state flow: subclasses read and replace the whole map,
 * observe one entity (null while it is absent) and update one from its current value; ioScope
 * runs the flows they share.
 */
abstract class AbstractStore {

    protected val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    protected val entities: MutableStateFlow<Map<String, Any?>> = MutableStateFlow(emptyMap())

    fun observeEntity(id: String): Flow<Any?> = entities.map { it[id] }

    /**
     * The reducer gets the entity's current value (null when absent) and may run more than once
     * when writers race, so it must not have side effects.
     */
    fun updateEntity(id: String, reducer: (Any?) -> Any?) {
        entities.update { map -> map + (id to reducer(map[id])) }
    }
}
