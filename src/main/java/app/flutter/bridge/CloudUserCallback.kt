/*
 * Adapts an ErrorReporter to a Flutter MethodChannel.Result, passing on whichever of success or
 * error arrives first and dropping every later reply.
 */
package app.flutter.bridge

import ezpm.callback.ErrorReporter
import io.flutter.plugin.common.MethodChannel

/**
 * Forwards only the first reply to the Flutter result.
 */
class CloudUserCallback(private val flutterResult: MethodChannel.Result) : ErrorReporter {

    /**
     * Set by the first reply of either kind, so the Flutter result is answered at most once.
     */
    private var replied = false

    override fun success(result: Any?) {
        if (!replied) {
            replied = true
            flutterResult.success(result)
        }
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        if (!replied) {
            replied = true
            flutterResult.error(errorCode, errorMessage, errorDetails)
        }
    }
}
