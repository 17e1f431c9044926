package hik.business.os.convergence.feature.manager.view

import androidx.fragment.app.FragmentActivity
import app.flutter.callbacks.ActivityAction
import app.ui.DialogHelper
import ezpm.util6.buildConfirmDialogWithDefaults
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * The two device password resets that BusinessViewManager.processResetDevicePassword starts from a
 * scanned reset code, written from that caller: it shows the loading and runs each step in the
 * activity's lifecycleScope. The result is shown the way the caller's own dialogs show theirs (a
 * confirm dialog whose buttons close the scan page); a failure goes to the loading helper's error.
 */
internal object ResetDevicePasswordTask {

    /**
     * The code's third field is a mail address: the reset is mailed there
     * (DeviceServer2.sendEmailByScanCode with the whole code).
     */
    suspend fun resetWithSerialInfo(
        serialSN: List<String>,
        content: String,
        dialogHelper: DialogHelper,
        activity: FragmentActivity
    ) {
        try {
            DeviceServer2.sendEmailByScanCode(serialSN[2], content)
            dialogHelper.dismissLoading()
            showResult(
                activity,
                activity.getString(R.string.kOSCVGHint),
                activity.getString(R.string.hpp_aleardy_send_verify_msg),
                ActivityAction(8, activity),
                ActivityAction(9, activity)
            )
        } catch (e: Exception) {
            dialogHelper.dismissLoading()
            dialogHelper.showError(ErrorMapper.toErrorInfo(e))
        }
    }

    /**
     * Any other code: the server answers with the verify code for the device
     * (DeviceServer2.resetPwdByScanCode), which is shown to the user.
     */
    suspend fun resetWithQrCode(
        content: String,
        dialogHelper: DialogHelper,
        activity: FragmentActivity
    ) {
        try {
            val result = DeviceServer2.resetPwdByScanCode(content)
            dialogHelper.dismissLoading()
            showResult(
                activity,
                activity.getString(R.string.hpp_ep_device_reset_pwd_name),
                result.verifyCode,
                ActivityAction(6, activity),
                ActivityAction(7, activity)
            )
        } catch (e: Exception) {
            dialogHelper.dismissLoading()
            dialogHelper.showError(ErrorMapper.toErrorInfo(e))
        }
    }

    private fun showResult(
        activity: FragmentActivity,
        title: String,
        content: String,
        confirmAction: ActivityAction,
        closeAction: ActivityAction
    ) {
        BusinessViewManager.showDialogSafely(
            buildConfirmDialogWithDefaults(
                activity = activity,
                title = title,
                content = content,
                cancelable = true,
                onConfirm = { confirmAction.invoke() },
                onCloseClick = { closeAction.invoke() }
            ),
            activity,
            activity.supportFragmentManager
        )
    }
}
