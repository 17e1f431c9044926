package hik.common.os.deviceaccess.base.common.utils

import hik.common.os.deviceaccess.base.common.sadp.JavaInterface
import hik.common.os.deviceaccess.base.union.LogUtil

/**
 * Calls on the discovery library (JavaInterface) that are made by name and logged, and the state of
 * the discovery service that the module started.
 */
object SadpUtils {
    private const val TAG = "SadpUtils"

    /** True once a discovery session was started and its first inquiry sent. */
    @Volatile
    @JvmStatic
    var isServiceStarted = false
        private set

    @JvmStatic
    fun setServiceStatus(started: Boolean) {
        isServiceStarted = started
    }

    /**
     * Calls the library function without arguments named by [call] ("SADP_Stop()" or
     * "SADP_Stop") and logs the outcome; a failure (an error code, or a call that throws) gives
     * false.
     */
    @JvmStatic
    fun invoke(call: String): Boolean {
        val name = call.removeSuffix("()")
        return try {
            val sadp = JavaInterface.getInstance()
            val result = JavaInterface::class.java.getMethod(name).invoke(sadp)
            val success = result != false
            printLog(call, if (success) 0 else sadp.SADP_GetLastError(), success)
            success
        } catch (e: Exception) {
            LogUtil.e(TAG, "$call failed: ${e.message}")
            false
        }
    }

    @JvmStatic
    fun printLog(call: String, errorCode: Int, success: Boolean) {
        if (success) {
            LogUtil.d(TAG, "$call success")
        } else {
            LogUtil.e(TAG, "$call fail, error: $errorCode")
        }
    }
}
