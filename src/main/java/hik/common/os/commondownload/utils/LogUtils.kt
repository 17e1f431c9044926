/*
 * Holds one replaceable Logger. The message lambda runs only when a logger is set; otherwise calls
 * do nothing.
 */
package hik.common.os.commondownload.utils

object LogUtils {
    interface Logger {
        fun d(message: String)
        fun d(throwable: Throwable, message: String)
    }

    @Volatile
    var logger: Logger? = null

    fun d(message: () -> String) {
        logger?.d(message())
    }

    fun d(throwable: Throwable, message: () -> String) {
        logger?.d(throwable, message())
    }
}
