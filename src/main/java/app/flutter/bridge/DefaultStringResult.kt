/*
 * Reduces a Flutter method result to a string for a SupportRouteHandler: a String success passes
 * through, while any other success, an error or notImplemented all send "1".
 */
package app.flutter.bridge

import app.support.SupportRouteHandler
import io.flutter.plugin.common.MethodChannel

/**
 * 方法结果回调实现类(默认非法的结果返回字符串1)
 */
class DefaultStringResult(private val callback: SupportRouteHandler) : MethodChannel.Result {
    override fun success(result: Any?) {
        // A null success is not a String, so it also sends "1".
        callback.invoke(if (result is String) result else "1")
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        callback.invoke("1")
    }

    override fun notImplemented() {
        callback.invoke("1")
    }
}
