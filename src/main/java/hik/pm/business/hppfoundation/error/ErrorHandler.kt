package hik.pm.business.hppfoundation.error

import ezpm.track.ClassNameUtils
import hik.common.os.commonwidget.toast.ToastEx

/**
 * Shows a failure to the user with no view at hand: the throwable is mapped to its error info and
 * its message shown in the failure toast, with the foundation's application context. Codes that
 * the foundation treats as ignorable show nothing, as in the program's other error toasts.
 */
object ErrorHandler {

    @JvmStatic
    fun showError(throwable: Throwable?) {
        val errorInfo = ErrorMapper.toErrorInfo(throwable)
        if (ErrorMapper.isIgnorableCode(errorInfo.errorCodeString)) {
            return
        }
        ToastEx.showError(ClassNameUtils.context!!, errorInfo.errorMessage ?: "")
    }
}
