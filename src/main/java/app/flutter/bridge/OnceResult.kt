package app.flutter.bridge

import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Hands a service's answer to a Flutter method call. A channel call may be answered only once,
 * so the first success, error or notImplemented goes through and later ones are dropped.
 */
class OnceResult(private val result: MethodChannel.Result) : MethodChannel.Result {
    private val replied = AtomicBoolean(false)

    override fun success(value: Any?) {
        if (replied.compareAndSet(false, true)) {
            result.success(value)
        }
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        if (replied.compareAndSet(false, true)) {
            result.error(errorCode, errorMessage, errorDetails)
        }
    }

    override fun notImplemented() {
        if (replied.compareAndSet(false, true)) {
            result.notImplemented()
        }
    }
}
