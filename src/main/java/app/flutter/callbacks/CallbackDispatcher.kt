/*
 * Reports one outcome to an ErrorReporter, with the fixed kind deciding how the argument is read.
 * Kind 0 reports success with null, and kind 3 passes the argument on as a String. Every other
 * kind casts it to Throwable and reports an error, taking the code and messages from the error
 * mapper, from the cause's message, or from an APIException's own code.
 */
package app.flutter.callbacks

import ezpm.callback.ErrorReporter
import app.log.Logger2
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * Generic callback dispatcher.
 *
 * Routes a result or throwable into the [ErrorReporter]. [kind] disambiguates
 * behavior.
 */
class CallbackDispatcher(
    val callback: ErrorReporter,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                callback.success(null)
            }

            1 -> {
                val info = ErrorMapper.toErrorInfo(p1 as Throwable)
                callback.error(info.errorCodeString!!, info.errorMessage)
            }

            2 -> {
                val throwable = p1 as Throwable
                Logger2.debug("jdoe", "fetchHCBTimeZone444444")
                callback.error(throwable.cause?.message.toString(), throwable.message ?: "", throwable.message ?: "")
            }

            3 -> {
                callback.success(p1 as String)
            }

            else -> {
                val e = p1 as Throwable
                if (e is APIException) {
                    callback.error(e.errorCodeString, null)
                } else {
                    // Here the code string is the text "null" when there is no cause or the cause
                    // has no message, because toString on a null value gives "null".
                    callback.error(e.cause?.message.toString(), e.message.toString(), e.message.toString())
                }
            }
        }
    }
}
