/*
 * Routes tagged messages to the xlog Log API, gated by two flags that are read from
 * GlobalHolder.configParam on every access. The String overloads drop null or empty content and
 * write only when xlog is on. The lambda overloads skip building the message when both log and
 * xlog are off, then pass it to the matching String overload, so output still needs xlog.
 */
package com.cydalin.common

import com.tencent.mars.xlog.Log

object LogHelper {

    /**
     * Read again on each access, so config changes take effect at once; a missing configParam
     * counts as false.
     */
    private val log: Boolean get() = GlobalHolder.configParam?.log ?: false
    private val xlog: Boolean get() = GlobalHolder.configParam?.xlog ?: false


    @JvmStatic
    fun d(tag: String?, content: String?) {
        // content?.isEmpty() != false is true both for null and for "", so either case returns
        // early.
        if (content?.isEmpty() != false) return
        if (xlog) {
            Log.d(tag, content)
        }
    }

    @JvmStatic
    fun e(tag: String?, content: String?) {
        if (content?.isEmpty() != false) return
        if (xlog) {
            Log.e(tag, content)
        }
    }

    @JvmStatic
    fun i(tag: String?, content: String?) {
        if (content?.isEmpty() != false) return
        if (xlog)
            Log.i(tag, content)
    }


    @JvmStatic
    fun v(tag: String?, content: String?) {
        if (content?.isEmpty() != false) return
        if (xlog)
            Log.v(tag, content)
    }


    @JvmStatic
    fun w(tag: String?, content: String?) {
        if (content?.isEmpty() != false) return
        if (xlog)
            Log.w(tag, content)
    }

    @JvmStatic
    fun d(tag: String?, callback: () -> String?) {
        // callback() is never invoked while both flags are off, which saves building the string.
        if (!log && !xlog) return
        d(tag, callback())
    }

    @JvmStatic
    fun e(tag: String?, callback: () -> String?) {
        if (!log && !xlog) return
        e(tag, callback())
    }

    @JvmStatic
    fun i(tag: String?, callback: () -> String?) {
        if (!log && !xlog) return
        i(tag, callback())
    }

    @JvmStatic
    fun v(tag: String?, callback: () -> String) {
        if (!log && !xlog) return
        v(tag, callback())
    }

    @JvmStatic
    fun w(tag: String?, callback: () -> String) {
        if (!log && !xlog) return
        w(tag, callback())
    }


    @JvmStatic
    fun d(tag: String?, content: String?, throwable: Throwable?) {
        // This needs log to be on, but the text still goes through d, which writes only when xlog
        // is on, while the stack trace goes to standard error whenever log is on.
        if (log && content?.isNotEmpty() == true) {
            d(tag, content)
            throwable?.printStackTrace()
        }
    }

    @JvmStatic
    fun e(tag: String?, content: String?, throwable: Throwable?) {
        if (content?.isEmpty() != false) return
        if (xlog)
            Log.printErrStackTrace(tag, throwable, content)
    }


    @JvmStatic
    fun w(tag: String?, throwable: Throwable?) {
        if (throwable != null) {
            if (xlog)
                Log.w(tag, throwable.localizedMessage)
        }
    }

    @JvmStatic
    fun w(tag: String?, content: String?, throwable: Throwable?) {
        if (content?.isEmpty() != false) return
        if (xlog)
            Log.w(tag, content)
    }


}
