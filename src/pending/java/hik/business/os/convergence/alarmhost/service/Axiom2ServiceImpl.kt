/*
 * Turns errors from alarm-host calls into `ErrorInfo`, with two overloads: one pushes the info to
 * a `BaseView`, the other returns it. Both match on the throwable type. `APIException` uses its
 * code string and a built message, and `Axiom2NetworkException` copies its code and message. The
 * two Axiom2 exceptions look up a localized message through `ErrorHandler`, using the current
 * activity as context, and mark the info with `true`.
 */
package hik.business.os.convergence.alarmhost.service

import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import hik.business.os.convergence.common.base.BaseView
import hik.business.os.convergence.error.APIException
import hik.business.os.convergence.error.ErrorInfo
import hik.business.os.convergence.error.ErrorMessageBuilder
import hik.business.os.convergence.manager.ActivityStack

/**
 * 处理Axiom2异常
 */
fun handleError(throwable: Throwable, view: BaseView?, showDialog: Boolean) {
    // Branch order matters only for subclasses; a throwable not matched here is ignored silently.
    when (throwable) {
        is APIException -> {
            // A null view means no error is shown for any branch.
            view?.showError(ErrorInfo(throwable.errorCodeString, ErrorMessageBuilder.buildMessage(throwable, false)))
        }
        is Axiom2NetworkException -> {
            // The code and message are passed as stored, so either may be null.
            view?.showError(ErrorInfo(throwable.errorCode, throwable.errorMessage))
        }
        is Axiom2DeviceException -> {
            // With no current activity, nothing is shown for this error.
            ActivityStack.getInstance().currentActivity?.run {
                // `Integer.parseInt` throws `NumberFormatException` for a non-numeric code. For
                // example, the empty default from the no-arg constructor makes `handleError`
                // throw.
                val errorInfo = ErrorInfo(throwable.errorCode,
                    ErrorHandler.getErrorMessage(this, Integer.parseInt(throwable.errorCode)), true)
                view?.showError(errorInfo)
            }
        }
        is Axiom2Exception -> {
            ActivityStack.getInstance().currentActivity?.run {
                // An exception made with the no-arg constructor gives the code string "-1" and
                // whatever message `ErrorHandler` returns for -1.
                val errorInfo = ErrorInfo(throwable.errorCode.toString(),
                    ErrorHandler.getErrorMessage(this, throwable.errorCode), true)
                view?.showError(errorInfo)
            }
        }
        else -> {
        }
    }
}

/**
 * 处理Axiom2异常
 */
fun handleError(throwable: Throwable): ErrorInfo {
    // Unlike the overload above, device and Axiom2 errors with no current activity still return
    // info, using the throwable's message. Other throwables get an empty code and the throwable's message.
    return when (throwable) {
        is APIException -> ErrorInfo(
            throwable.errorCodeString,
            ErrorMessageBuilder.buildMessage(throwable, false)
        )
        is Axiom2NetworkException -> ErrorInfo(throwable.errorCode, throwable.errorMessage)

        is Axiom2DeviceException -> ErrorInfo(
            throwable.errorCode, ActivityStack.getInstance().currentActivity?.let { ErrorHandler
            .getErrorMessage(it, Integer.parseInt(throwable.errorCode)) } ?: throwable.message.orEmpty(), true
        )

        is Axiom2Exception -> ErrorInfo(throwable.errorCode.toString(),
            ActivityStack.getInstance().currentActivity?.let { ErrorHandler.getErrorMessage(it, throwable.errorCode) }
                ?: throwable.message.orEmpty(), true)

        else -> ErrorInfo("", throwable.message)
    }
}
