/*
 * Converts errors from alarm host calls into ErrorInfo objects for the UI. toErrorInfo maps each
 * known exception type to a code and message. The two handleError functions use the current
 * activity as context, and either pass the result to a view or return it with a fallback.
 */
package hik.business.os.convergence.feature.alarmhost.service

import android.content.Context
import android.text.TextUtils

import ezpm.devicedetail.MiscUtils
import app.enums.ErrorMessages
import app.torvarex.AppHelper
import app.log.Logger2
import app.ui.BaseView2

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

import io.reactivex.exceptions.CompositeException

internal fun Throwable.toErrorInfo(context: Context): ErrorInfo? {
    // Branches are tested in order and the first matching type wins, so a subtype must come before
    // any type it extends.
    when (this) {
        is APIException -> {
            val errorInfo = ErrorInfo(this.errorCodeString,
                    if (TextUtils.isEmpty(this.errorCodeString)) {
                        App.instance.applicationContext.getString(R.string.kOSCVGPreviewUnknownError)
                    } else {
                        MiscUtils.normalizeText(this.errorCodeString)
                    })
            // Ignorable codes, plus this one extra code, yield null so that no error is shown.
            return if (ErrorMapper.isIgnorableCode(errorInfo.errorCodeString) || "EVZ10002" == errorInfo.errorCodeString) {
                null
            } else {
                errorInfo
            }
        }
        is Axiom2NetworkException -> {
            val errorInfo = ErrorInfo(this.errorCode, this.errorMessage)
            return errorInfo
        }
        is Axiom2DeviceException -> {
            val errorInfo = ErrorInfo(this.errorCode,
                    ErrorMessages.getErrorMessage(context, this.errorCode.toInt(), null), true)
            return errorInfo
        }
        is Axiom2Exception -> {
            val errorInfo = ErrorInfo(this.errorCode.toString(),
                    ErrorMessages.getErrorMessage(context, this.errorCode, null), true)
            return errorInfo
        }
        is CompositeException -> {
            // Only the first wrapped exception is examined, recursively; the rest are ignored.
            return if (!exceptions.isNullOrEmpty()) {
                exceptions[0]?.toErrorInfo(context)
            } else {
                null
            }
        }
        else -> {
            return null
        }
    }
}

fun handleError(throwable: Throwable, view: BaseView2?, showToast: Boolean) {
    val currentActivity = AppHelper.getInstance().currentActivity
    // With no current activity, nothing is shown or logged.
    if (currentActivity != null) {
        val errorInfo = throwable.toErrorInfo(currentActivity)
        if (errorInfo != null) {
            view?.onError(errorInfo)
        } else {
            Logger2.debug("jdoe", "handleError这边没解析出errorInfo所以没弹出toast错误提示$throwable")
        }
    }
}

fun handleError(throwable: Throwable): ErrorInfo {
    val currentActivity = AppHelper.getInstance().currentActivity
    return if (currentActivity == null) {
        ErrorInfo("", throwable.message)
    } else {
        // Never returns null: an unmapped or ignored throwable becomes an ErrorInfo with an empty
        // code and the throwable's own message.
        throwable.toErrorInfo(currentActivity) ?: ErrorInfo("", throwable.message)
    }
}
