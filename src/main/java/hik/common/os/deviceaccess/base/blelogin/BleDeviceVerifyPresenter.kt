/*
 * Checks a password for the fixed admin user through BleLoginManager, using the view itself as the
 * Context. A waiting dialog is shown for the length of the call.
 */
package hik.common.os.deviceaccess.base.blelogin

import android.content.Context
import hik.common.os.deviceaccess.base.R
import hik.common.os.deviceaccess.base.blelogin.BleLoginConstants.USER_NAME_ADMIN
import hik.common.os.deviceaccess.base.union.LogUtil

class BleDeviceVerifyPresenter(view: BleDeviceVerifyContract.View) : BleDeviceVerifyContract.Presenter(
    view
) {
    companion object {
        private const val TAG = "BleDeviceVerifyPresenter"
    }

    override fun verify(password: String) {
        LogUtil.d(
            TAG,
            "verify start username=${USER_NAME_ADMIN}"
        )
        // The view must also be a Context, such as the activity; otherwise verification fails at
        // once with the generic error and no dialog is shown.
        val context = view() as? Context
        if (context == null) {
            LogUtil.e(
                TAG,
                "verify failed: view is not Context"
            )
            view()?.onVerifyFailed(R.string.kOSCVGErrorLAP002035)
            return
        }
        view()?.showWaitingDialog()
        BleLoginManager.verify(
            context,
            USER_NAME_ADMIN,
            password
        ) { result: BleLoginResult<Unit> ->
            view()?.dismissWaitingDialog()
            if (result.isSuccess) {
                LogUtil.d(TAG, "verify success")
                view()?.onVerifySuccess()
            } else {
                LogUtil.e(TAG, "verify failed error=" + result.logMessage)
                // Falls back to the generic error string when the result carries no resource id.
                view()?.onVerifyFailed(result.errorResId ?: R.string.kOSCVGErrorLAP002035)
            }
        }
    }
}
