/*
 * Keeps one state entity under a fixed id in the inherited entities map and exposes it both as
 * currentState and as a StateFlow. Both fall back to the initial state when the entry is missing.
 * replace and update reject any state whose id differs from the initial one.
 */
package hik.business.os.aichatviewmodel.entity

import com.domain.store.AbstractStore
import ezpm.identity.Identifiable as EntityState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal abstract class AbstractAIChatStore<T : EntityState>(initialState: T) : AbstractStore() {
    private val stateId = initialState.id
    private val fallbackState = initialState

    internal val currentState: T
        get() = (entities.value[stateId] as T?) ?: fallbackState

    /**
     * Started eagerly in ioScope with initialState as its seed value, so collectors see a value at
     * once.
     */
    val state: StateFlow<T> = observeEntity(stateId)
        .map { observedState -> (observedState as T?) ?: initialState }
        .stateIn(ioScope, SharingStarted.Eagerly, initialState)

    init {
        // Seeds the map so that update finds an entry under stateId.
        entities.value = mapOf(stateId to initialState)
    }

    fun replace(state: T) {
        require(state.id == stateId) {
            "AIChat store state id must stay stable. expected=$stateId actual=${state.id}"
        }
        // The whole map is replaced, so any other entries are dropped.
        entities.value = mapOf(stateId to state)
    }

    fun update(reducer: (T) -> T) {
        // The cast assumes the stored entry is a T.
        updateEntity(stateId) { current ->
            val nextState = reducer(current as T)
            require(nextState.id == stateId) {
                "AIChat store state id must stay stable. expected=$stateId actual=${nextState.id}"
            }
            nextState
        }
    }
}
