/*
 * Sends debug and error messages under one fixed tag to impl, which callers can replace and which
 * defaults to the no-op Loggable companion.
 */
package hik.common.os.webview.utils

/**
 * 外部可设置 impl 实现打印日志
 */
object WLog {

    private const val TAG = "WLog"

    var impl: Loggable = Loggable

    fun d(msg: String) {
        impl.d(TAG, msg)
    }

    fun e(exception: Throwable) {
        impl.e(TAG, exception.message ?: "", exception)
    }

}
