/*
 * Handles uncaught coroutine failures by hiding the view's loading indicator and showing the
 * failure's mapped error message as a toast.
 */
package app.convergence.ui

import kotlinx.coroutines.CoroutineExceptionHandler
import app.ui.DialogHelper
import hik.pm.business.hppfoundation.error.ErrorMapper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Keyed by CoroutineExceptionHandler.Key, so it takes the handler slot of a coroutine context.
 */
class CoroutineErrorHandler(val view: DialogHelper) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(ctx: CoroutineContext, throwable: Throwable) {
        // This runs before the error is mapped, so the loading indicator is hidden even if the
        // mapping throws.
        view.dismissLoading()
        val text = ErrorMapper.toErrorInfo(throwable).errorMessage
        view.showToast(text!!)
    }
}
