/*
 * Shared logger object whose warn, error, debug and info calls the wake-up request code sends its
 * messages through.
 */
package hik.common.os.solarcamerawakeup.utils

object LogUtil {
    private val TAG = "SolarWake"
    private var open = false

    public fun w(content: String, e: Throwable? = null) {
    }

    public fun e(content: String, e: Throwable? = null) {
    }

    public fun d(content: String, e: Throwable? = null) {
    }

    public fun i(content: String) {
    }
}
