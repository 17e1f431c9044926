/*
 * Bridges a Flutter channel result to a ResumeCallback. Only success forwards a value, and error
 * and notImplemented both resume with null, so null covers every failure.
 */
package ezpm.channel

import app.device.dispatch.ResumeCallback
import io.flutter.plugin.common.MethodChannel

class FunctionResultHandler(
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
