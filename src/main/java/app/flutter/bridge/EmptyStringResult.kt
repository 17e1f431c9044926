/*
 * Reduces a Flutter method result to a string callback: a String success passes through unchanged,
 * while any other success, an error or notImplemented sends an empty string.
 */
package app.flutter.bridge

import io.flutter.plugin.common.MethodChannel

/**
 * 方法结果回调实现类(默认非法的结果返回空字符串)
 */
class EmptyStringResult(private val callback: (String) -> Unit) : MethodChannel.Result {
    override fun success(result: Any?) {
        callback.invoke(if (result is String) result else "")
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        callback.invoke("")
    }

    override fun notImplemented() {
        callback.invoke("")
    }
}
