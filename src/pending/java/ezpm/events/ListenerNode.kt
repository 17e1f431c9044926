package ezpm.events

import ezpm.aichat2.DispatchingFunction1
import ezpm.base.LockFreeLinkedListNode
import app.coroutine.DisposableHandle

/**
 * One registered handler, linked into the per-event list that raise walks.
 */
internal class ListenerNode(
    val handler: DispatchingFunction1,
) : LockFreeLinkedListNode(), DisposableHandle
