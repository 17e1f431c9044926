package ezpm.config3

import ezpm.handler.TaskHandler
import java.io.Serializable
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

// Posts runnables to a handler and keeps them in a lock-guarded linked list so they can be cancelled.
class HandlerQueue {

    val lock: Serializable?

    val head: Any?

    val handler: Any

    /**
     * The head is a sentinel with no runnable. New tasks are linked right after it, so the newest
     * comes first.
     */
    constructor() {
        lock = ReentrantLock()
        head = LinkedTask(lock as ReentrantLock, null)
        handler = TaskHandler(2)
    }

    // Carries a download's URL, its header and its status handler (SingleDownloadService reads
    // handler as the URL and head as the progress / finish handler).
    constructor(url: String, text: String?, details: Any?) {
        // Only the no-argument constructor sets a lock, head and handler that postDelayed and
        // cancel can cast.
        handler = url
        lock = text
        head = details
    }

    fun postDelayed(r: Runnable, `when`: Long) {
        val linkedTask = LinkedTask(lock as ReentrantLock, r)
        with(head as LinkedTask) {
            // The task is linked in under the lock before it is posted, so cancel can find it by
            // the time it can run.
            lock.withLock {
                next?.also { next -> next.previous = linkedTask }
                linkedTask.next = next
                next = linkedTask
                linkedTask.previous = this
            }
        }
        (handler as TaskHandler).postDelayed(linkedTask.handle, `when`)
    }

    /**
     * Tasks are matched by identity, and only the first match is unlinked and removed. If no task
     * holds r, nothing is removed.
     */
    fun cancel(r: Runnable) {
        with(head as LinkedTask) {
            val dispatchRunnable = lock.withLock {
                var current = next
                while(current != null) {
                    if(r === current.task) {
                        break
                    }
                    current = current.next
                }
                current?.unlink()
            }
            if(dispatchRunnable != null) (handler as TaskHandler).removeCallbacks(dispatchRunnable)

        }
    }
}
