/*
 * Runs a block under a ReentrantLock and unlocks in finally even when the block throws. One thread
 * may nest calls.
 */
package hik.common.os.alarm.util

import java.util.concurrent.locks.ReentrantLock

class PlatformLock constructor() {
    private val delegate = ReentrantLock()

    fun <R> withLock(block: () -> R): R {
        delegate.lock()
        try {
            return block()
        } finally {
            delegate.unlock()
        }
    }
}
