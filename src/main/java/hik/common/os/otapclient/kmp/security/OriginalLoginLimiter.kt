/*
 * Caps concurrent login blocks at 10 across the process; withPermit suspends until a permit is
 * free and releases it even if the block throws.
 */
package hik.common.os.otapclient.kmp.security

import kotlinx.coroutines.sync.Semaphore

internal object OriginalLoginLimiter {
    private const val MAX_CONCURRENT_LOGINS = 10
    private val semaphore: Semaphore = Semaphore(MAX_CONCURRENT_LOGINS)

    suspend fun <T> withPermit(block: suspend () -> T): T {
        semaphore.acquire()
        try {
            return block()
        } finally {
            semaphore.release()
        }
    }
}
