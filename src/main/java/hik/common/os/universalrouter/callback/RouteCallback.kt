/*
 * Reports how a navigation ended, with an error type and an optional message on failure.
 */
package hik.common.os.universalrouter.callback

/**
 * 跳转结束后的回调
 */
interface RouteCallback {
    fun onSuccess()
    fun onError(errorType: Int, message: String?)
}
