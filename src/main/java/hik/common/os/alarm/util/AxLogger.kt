/*
 * Forwards alarm-module log messages to PlatformUserSubmitLog under the tag AlarmModule unless
 * another tag is given. wtf maps to the f level, and only e and wtf pass a throwable.
 */
package hik.common.os.alarm.util

import hik.common.os.usersubmitlog.kmp.PlatformUserSubmitLog

object AxLogger {

    var enabled = true

    const val TAG = "AlarmModule"

    fun wtf(message: String, throwable: Throwable? = null, tag: String = TAG) {
        PlatformUserSubmitLog.f(tag, message, throwable)
    }

    fun e(message: String, throwable: Throwable? = null, tag: String = TAG) {
        PlatformUserSubmitLog.e(tag, message, throwable)
    }

    fun w(message: String, tag: String = TAG) {
        PlatformUserSubmitLog.w(tag, message)
    }

    fun d(message: String, tag: String = TAG) {
        PlatformUserSubmitLog.d(tag, message)
    }
}
