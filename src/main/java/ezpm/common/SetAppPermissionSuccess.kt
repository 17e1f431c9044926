package ezpm.common

import hik.business.os.convergence.app.update.app.SingleDownloadService
import hik.business.os.convergence.component.permission.PermissionRequest
import hik.business.os.convergence.component.permission.PermissionUtils

/**
 * Capture-free actions of SupportServiceImpl, chosen by [kind]: 12 is the location request's
 * rationale listener, 13 and 14 are the file-download dialog's button actions.
 */
class SetAppPermissionSuccess(val kind: Int) : () -> Unit, PermissionUtils.PermissionRequestListener {

    /** Kind 12: the request goes on, so the permission page asks the user directly. */
    override fun onShowRationale(request: PermissionRequest) {
        request.proceed()
    }

    override fun invoke() {
        when (kind) {
            // "Download in background": the dialog closes itself, and from here on the download
            // service reports its progress in a notification instead of to the dialog.
            13 -> SingleDownloadService.showNotification = true
            // Retry, close app and reinstall: a file download has nothing to do for them.
            else -> Unit
        }
    }
}
