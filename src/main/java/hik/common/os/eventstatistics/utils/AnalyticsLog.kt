/*
 * Forwards debug messages to an optional, replaceable Logger; while none is set, calls return
 * early and the message lambda is not evaluated.
 */
package hik.common.os.eventstatistics.utils

internal object AnalyticsLog {
    fun d(
        message: () -> String
    ) {
        val logger = logger ?: return

        logger.d(message())
    }

    fun d(
        throwable: Throwable,
        message: () -> String
    ) {
        val logger = logger ?: return

        logger.d(throwable, message())
    }

    @Volatile
    var logger: Logger? = null

    interface Logger {

        fun d(message: String)

        fun d(throwable: Throwable, message: String)
    }
}
