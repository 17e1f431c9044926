/*
 * Base for queued work, with a random id and thread-safe cancel and finish flags. run only calls
 * execute, so execute must check isCancelled itself, and nothing here sets finished.
 */
package hik.common.os.videoplayer.utils

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

abstract class XCOperation {
    val operationId: String = UUID.randomUUID().toString()

    private val _isFinished = AtomicBoolean(false)
    private val _isCancelled = AtomicBoolean(false)

    fun cancel() {
        _isCancelled.set(true)
    }

    fun finish() {
        _isFinished.set(true)
    }

    val isCancelled: Boolean
        get() = _isCancelled.get()
    val isFinished: Boolean
        get() = _isFinished.get()

    fun run() {
        execute()
    }

    abstract fun execute()
}
