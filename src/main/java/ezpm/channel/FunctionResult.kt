/*
 * Adapts a Flutter method-channel result to a ResumeCallback: success passes its value on, while
 * error and notImplemented both resume the callback with null.
 */
package ezpm.channel

import app.device.dispatch.ResumeCallback
import io.flutter.plugin.common.MethodChannel

class FunctionResult(
    private val callback: ResumeCallback,
) : MethodChannel.Result {
    override fun success(result: Any?) {
        callback.invoke(result)
    }

    override fun error(
        errorCode: String,
        errorMessage: String?,
        errorDetails: Any?,
    ) {
        "$errorDetails".toString()
        callback.invoke(null)
    }

    override fun notImplemented() {
        callback.invoke(null)
    }
}
