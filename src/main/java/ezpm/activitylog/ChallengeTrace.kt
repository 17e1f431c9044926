/*
 * Records the timing and outcome of one traced HTTP exchange, writing one key=value line to output
 * for each event. Each instance takes a process-wide sequential traceId, and startNanos sets the
 * clock from which both record methods measure elapsed milliseconds. recordResponse stores the
 * status so that a later recordFailure line repeats it. Both methods swallow any Exception raised
 * while logging.
 */
package ezpm.activitylog

import ezpm.aichat2.ChatCallbackRouter
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Response

/**
 * Correlation context used for tracing a challenge request.
 */
internal class ChallengeTrace {
    
    companion object {
        /**
         * Shared by all instances, so the first traceId ends in 1 and ids stay unique within the
         * process.
         */
        private val traceCounter = AtomicLong()
        @JvmField
        val idPattern = Regex("[0-9]{1,12}|[A-Z]{2,10}[0-9]{3,12}")
        fun describeChain(e: Throwable?): String {
            val names = ArrayList<String>()
            var current: Throwable? = e
            var depth = 0
            // Stops after six throwables, which bounds deep or cyclic cause chains; an IOException
            // caused by a SocketTimeoutException gives "IOException->SocketTimeoutException".
            while (current != null && depth < 6) {
                names.add(current.javaClass.simpleName)
                current = current.cause
                depth++
            }
            val chain = names.joinToString("->")
            // A null throwable yields "none".
            return if (chain.isEmpty()) "none" else chain
        }

    }

    /**
     * internal traceId
     */
    val traceId: String = "bio-challenge-" + traceCounter.incrementAndGet()
    @JvmField
    val startNanos = System.nanoTime()
    @JvmField
    val output = ChatCallbackRouter(13)
    /**
     * is trace failed
     */
    @Volatile
    var failed: Boolean = false
    @Volatile
    var httpStatus: Int? = null
        private set
    @JvmField
    val finished = AtomicBoolean(false)
    
    fun recordResponse(response: Response?) {
        try {
            // Integer division truncates, so 2,999,999 ns logs as 2 ms.
            val elapsedMs = (System.nanoTime() - startNanos) / 1_000_000
            httpStatus = response?.code
            output.invoke("traceId=$traceId event=http_response elapsedMs=$elapsedMs " +
                    "httpStatus=$httpStatus" +
                    " bodyPresent=${response?.body != null}" +
                    " networkResponsePresent=${response?.networkResponse != null}" +
                    " cacheResponsePresent=${response?.cacheResponse != null}")
        } catch (e: Exception) {
        }
    }

    fun recordFailure(exception: Exception?) {
        try {
            val elapsedMs = (System.nanoTime() - startNanos) / 1_000_000
            // Set before logging, so the flag holds even if output throws.
            failed = true
            output.invoke("traceId=$traceId event=chain_failure elapsedMs=$elapsedMs " +
                    "httpStatus=$httpStatus exceptionChain=${describeChain(exception)}")
        } catch (e: Exception) {
        }
    }
}
