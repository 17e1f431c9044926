@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package ezpm.events

import ezpm.aichat2.DispatchingFunction1
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.DisposableHandle

/**
 * One registered handler, linked into the per-event list that raise walks.
 */
internal class ListenerNode(
    val handler: DispatchingFunction1,
) : LockFreeLinkedListNode(), DisposableHandle {

    /** Unlinks this handler, so later raises no longer reach it. */
    override fun dispose() {
        remove()
    }
}
