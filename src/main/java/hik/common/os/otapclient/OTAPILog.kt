/*
 * Holds the shared log tag and the mOpenLog flag; the lambda overload of d builds its message only
 * when mOpenLog is true, so callers can defer string building.
 */
package hik.common.os.otapclient

internal object OTAPILog {
    const val TAG = "C_OS_OTAPCLIENT"

    var mOpenLog = false

    fun v(tag: String?, msg: String?) {
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
    }

    fun d(tag: String?, msg: () -> String) {
        if (mOpenLog) {
            val m = msg()
        }
    }

    fun w(tag: String?, msg: String?) {
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
    }
}
