/*
 * Invokes, in list order, every handler registered for an event definition, keeping one lock-free
 * linked list per definition in a copy-on-write cache.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package ezpm.events

import kotlinx.coroutines.internal.LockFreeLinkedListHead
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import ezpm.cache4.CopyOnWriteCache

public class EventRaiser {
    private val listeners: CopyOnWriteCache<EventDefinition, LockFreeLinkedListHead> = CopyOnWriteCache()

    public fun <T> raise(definition: EventDefinition, event: T) {
        // A definition with no list has no listeners, so raising it does nothing.
        val list = listeners.get(definition) ?: return
        // Every listener runs; the first failure is rethrown at the end with later ones suppressed into it.
        var exception: Throwable? = null

        // The list is circular, so the walk starts after the head sentinel and stops when it
        // reaches the head again.
        var node = list.next as LockFreeLinkedListNode
        while (node != list) {
            if (node is ListenerNode) {
                try {
                    (node.handler as Function1<T, Unit>)(event)
                } catch (e: Throwable) {
                    exception?.addSuppressed(e) ?: run { exception = e }
                }
            }

            node = node.nextNode
        }

        exception?.let { throw it }
    }
}
