/*
 * Gates every log call on the mOpenLog flag set by switchLog and forwards enabled messages to
 * UserSubmitLog, replacing a null tag or message with an empty string; v and i log at debug level,
 * while w and e use their own levels.
 */
package hik.common.os.isapiclient

import hik.common.os.usersubmitlog.xlog.UserSubmitLog

object ISAPILog {

    var mOpenLog: Boolean = false

    @JvmStatic
    fun switchLog(open: Boolean) {
        mOpenLog = open
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        if (mOpenLog) {
            UserSubmitLog.d(tag ?: "", msg ?: "")
        }
    }

    fun v(tag: String?, msg: String?) {
        if (mOpenLog) {
            UserSubmitLog.d(tag ?: "", msg ?: "")
        }
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        if (mOpenLog) {
            UserSubmitLog.d(tag ?: "", msg ?: "")
        }
    }

    fun w(tag: String?, msg: String?) {
        if (mOpenLog) {
            UserSubmitLog.w(tag ?: "", msg ?: "")
        }
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        if (mOpenLog) {
            UserSubmitLog.e(tag ?: "", msg ?: "")
        }
    }

    /**
     * The message lambda runs only when logging is on, so costly strings are never built
     * otherwise.
     */
    fun d(tag: String?, msg: () -> String) {
        if (mOpenLog) {
            UserSubmitLog.d(tag ?: "", msg())
        }
    }
}
