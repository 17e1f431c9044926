/*
 * Defines a logging contract with a debug method and an error method. Its companion object
 * implements the contract with no-ops and is WLog's default sink.
 */
package hik.common.os.webview.utils

/**
 * 日志接口
 */
interface Loggable {
    fun d(tag: String, msg: String)
    fun e(tag: String, msg: String, exception: Throwable)

    /**
     * 默认实现，不输出日志
     */
    companion object : Loggable {
        override fun d(tag: String, msg: String) {
        }

        override fun e(tag: String, msg: String, exception: Throwable) {
        }
    }
}
