package errors

import hik.common.os.axalarmmodule.http.exception.OtapException
import io.reactivex.ObservableEmitter

/**
 * Ends an emitter of the alarm-host API with an OtapException when a reply can't be turned into
 * the value the caller asked for.
 *
 * The callers pass the exception's arguments as the compiled code passed them to its constructor:
 * the code, the message, a mask of the arguments left at their default (bit 2: the message) and an
 * unused marker.
 */
object ErrorEmitter {

    @JvmStatic
    fun <T> emitError(
        code: String?,
        message: String? = null,
        defaults: Int = 2,
        marker: Any? = null,
        emitter: ObservableEmitter<T>
    ) {
        emitter.onError(if (defaults and 2 != 0) OtapException(code) else OtapException(code, message))
    }

    @JvmStatic
    fun <T> emit(
        code: String?,
        message: String? = null,
        defaults: Int = 2,
        marker: Any? = null,
        emitter: ObservableEmitter<T>
    ) = emitError(code, message, defaults, marker, emitter)

    @JvmStatic
    fun <T> fail(
        code: String?,
        message: String? = null,
        defaults: Int = 2,
        marker: Any? = null,
        emitter: ObservableEmitter<T>
    ) = emitError(code, message, defaults, marker, emitter)
}

/**
 * Ends this emitter with an OtapException that carries [code] (and [message] where one is given).
 */
fun <T> ObservableEmitter<T>.emitError(code: String? = "", message: String? = null) {
    onError(if (message == null) OtapException(code) else OtapException(code, message))
}
