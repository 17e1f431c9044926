package hik.common.os.alarm.util

import java.util.concurrent.locks.ReentrantLock

actual class PlatformLock actual constructor() {
    private val delegate = ReentrantLock()

    actual fun <R> withLock(block: () -> R): R {
        delegate.lock()
        // Reentrant, so a nested withLock on the same thread does not deadlock.
        try {
            return block()
        } finally {
            delegate.unlock()
        }
    }
}
