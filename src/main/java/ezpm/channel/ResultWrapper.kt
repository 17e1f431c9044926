/*
 * Passes a device ISAPI reply or error to the Flutter result, then removes the owning
 * IsapiRequestTask from HpcFlutterChannel.requestQueue. The result is always answered before the
 * task leaves the queue.
 */
package ezpm.channel

import ezpm.callback.ErrorReporter
import io.flutter.plugin.common.MethodChannel

class ResultWrapper(
    private val result: MethodChannel.Result,
    private val owner: IsapiRequestTask,
) : ErrorReporter {
    override fun error(
        errorCode: String,
        errorMessage: String?,
        errorDetails: Any?,
    ) {
        result.error(errorCode, errorMessage, errorDetails)
        HpcFlutterChannel.requestQueue.remove(owner)
    }

    override fun success(responseBody: Any?) {
        result.success(responseBody)
        HpcFlutterChannel.requestQueue.remove(owner)
    }
}
