/*
 * Sends log calls to UserSubmitLog and prefixes every tag with "OSPS-". i, d and v go through
 * UserSubmitLog.d, while e and w go through UserSubmitLog.e and UserSubmitLog.w.
 */
package hik.common.os.ezdevicemgr.openplatform.util

import hik.common.os.usersubmitlog.xlog.UserSubmitLog

object LogUtil {
    @JvmStatic
    fun i(tag: String, content: String) {
        UserSubmitLog.d("OSPS-$tag", content)
    }

    @JvmStatic
    fun d(tag: String, content: String) {
        UserSubmitLog.d("OSPS-$tag", content)
    }

    fun v(tag: String, content: String) {
        UserSubmitLog.d("OSPS-$tag", content)
    }

    @JvmStatic
    fun e(tag: String, content: String) {
        UserSubmitLog.e("OSPS-$tag", content)
    }

    fun e(tag: String, content: String, e: Exception) {
        UserSubmitLog.e("OSPS-$tag", content)
    }

    fun w(tag: String, content: String) {
        UserSubmitLog.w("OSPS-$tag", content)
    }

    fun w(tag: String, content: String, e: Exception) {
        UserSubmitLog.w("OSPS-$tag", content)
    }

    /**
     * Writes only the exception's message. A null message becomes the text "null" through the
     * string template.
     */
    fun w(tag: String, ex: Exception) {
        UserSubmitLog.w("OSPS-$tag", "${ex.message}")
    }


    @JvmStatic
    fun printErrStackTrace(tag: String?,  throwable: Throwable) {
        throwable.printStackTrace()
    }

    fun printErrStackTrace(tag: String?,  throwable: Throwable, format: String?, vararg obj: Any) {
        throwable.printStackTrace()
    }

    /**
     * The lambda runs on every call, so building the message is never skipped or deferred.
     */
    @JvmStatic
    fun d(tag: String, message: () -> String) {
        UserSubmitLog.d("OSPS-$tag", message())
    }

    @JvmStatic
    fun i(tag: String, message: () -> String) {
        UserSubmitLog.d("OSPS-$tag", message())
    }
}
