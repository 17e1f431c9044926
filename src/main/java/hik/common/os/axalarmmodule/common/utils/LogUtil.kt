/*
 * Forwards module log calls: d and e go to UserSubmitLog, i goes only to logcat, and the other
 * methods route into those. A null message is logged as an empty string.
 */
package hik.common.os.axalarmmodule.common.utils

import android.util.Log
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * 报警模块日志：调试、错误日志写入用户提交日志，info 日志只输出到 logcat
 */
object LogUtil {

    /**
     * JvmOverloads lets Java callers leave out throwable, and JvmStatic makes the method a static
     * call on LogUtil.
     */
    @JvmStatic
    @JvmOverloads
    fun d(tag: String, msg: String?, throwable: Throwable? = null) {
        UserSubmitLog.d(tag, msg.orEmpty(), throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, msg: String?, throwable: Throwable? = null) {
        UserSubmitLog.e(tag, msg.orEmpty(), throwable)
    }

    @JvmStatic
    fun i(tag: String, msg: String?) {
        Log.i(tag, msg.orEmpty())
    }

    /** 日志内容由 msg 生成(调用方以 lambda 传入) */
    fun d(tag: String, msg: () -> String) {
        // The lambda is evaluated on every call, because d always forwards the text.
        d(tag, msg())
    }

    fun i(tag: String, msg: () -> String) {
        i(tag, msg())
    }

    @JvmStatic
    fun debugLog(tag: String, msg: String?) {
        d(tag, msg)
    }

    @JvmStatic
    fun errorLog(tag: String, msg: String?) {
        e(tag, msg)
    }

    @JvmStatic
    fun warnLog(tag: String, throwable: Throwable?) {
        // The logged text is the throwable's message; a null throwable or a null message logs an
        // empty string.
        UserSubmitLog.w(tag, throwable?.message.orEmpty(), throwable)
    }
}
