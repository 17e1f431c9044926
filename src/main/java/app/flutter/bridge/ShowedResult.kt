/*
 * Reduces a Flutter method result to a Boolean callback: only a success carrying exactly the
 * string "showed" gives true, and every other reply gives false.
 */
package app.flutter.bridge

import io.flutter.plugin.common.MethodChannel

/**
 * showed结果返回实现
 */
class ShowedResult(private val callback: (Boolean) -> Unit) : MethodChannel.Result {
    override fun success(result: Any?) {
        if (result is String && result == "showed") {
            callback.invoke(true)
        } else {
            callback.invoke(false)
        }
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        callback.invoke(false)
    }

    override fun notImplemented() {
        callback.invoke(false)
    }

}
