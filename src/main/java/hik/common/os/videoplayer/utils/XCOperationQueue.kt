/*
 * Runs enqueued operations one at a time, in order, on one background thread. The lock guards the
 * list, and each operation runs outside it so enqueue is not blocked.
 */
package hik.common.os.videoplayer.utils

import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

open class XCOperationQueue {
    val operations = LinkedList<XCOperation>()
    var curOperation: XCOperation? = null
    var lastOperation: XCOperation? = null

    val operationLock = ReentrantLock()
    private var isStart = AtomicBoolean(false)
    private var isCancelled = AtomicBoolean(false)

    /**
     * While the list is empty, the loop releases the lock and checks again at once, without
     * waiting.
     */
    private fun run() {
        while (!isCancelled.get()) {
            operationLock.lock()
            if (operations.isEmpty()) {
                operationLock.unlock()
                continue
            }
            curOperation = operations.first
            lastOperation = curOperation
            operations.removeFirst()
            operationLock.unlock()
            if (!curOperation!!.isCancelled) {
                curOperation!!.run()
            }
            curOperation = null
        }
        // Clearing this lets a later enqueue start a new worker thread.
        isStart.set(false)
    }

    /**
     * Flags pending and current operations as cancelled and stops the loop once the current
     * operation returns.
     */
    fun cancel() {
        operationLock.lock()
        operations.forEach {
            it.cancel()
        }
        curOperation?.cancel()
        isCancelled.set(true)
        operationLock.unlock()
    }

    fun enqueue(operation: XCOperation) {

        // compareAndSet lets only one caller start the worker, and the start also clears an
        // earlier cancel.
        if (isStart.compareAndSet(false, true)) {
            isCancelled.set(false)
            Thread { run() }.start()
        }
        operationLock.lock()
        operations.addLast(operation)
        operationLock.unlock()
    }
}
