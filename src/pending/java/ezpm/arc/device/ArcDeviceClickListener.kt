/*
 * Handles clicks on the ARC device detail screen, chosen by kind. Kind 0 shows a one-button notice
 * about the ARC service version. Kind 1 opens the permission selector for editing. Kind 2 warns
 * when no ARC authorization exists. Kind 3 opens an input dialog for the device's account number.
 * Any other kind refreshes the device serial.
 */
package ezpm.arc.device

import android.view.View
import ezpm.confirm.ConfirmActions
import ezpm.listener.DialogListeners
import app.chat.SiteHelper
import ezpm.util6.buildConfirmDialogWithDefaults
import ezpm.util6.CommonUtils2.showLongToast
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.component.widget.dialog.AccountNumberInputDialog
import hik.business.os.convergence.feature.device.arc.ArcDeviceDetailActivity

class ArcDeviceClickListener(
    @JvmField
    val activity: ArcDeviceDetailActivity,
    @JvmField
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(it: View?) {
        when (kind) {
            // The confirm action is empty, so the button only closes the notice.
            0 -> buildConfirmDialogWithDefaults(
                activity = activity,
                title = null,
                content = activity.getString(R.string.hpp_arc_service_version_msg),
                confirm = activity.getString(R.string.kOSCVGIKnown),
                onConfirm = {},
            ).show(activity.supportFragmentManager)

            // Opens the permission selector with isEdit true (fromEnable false), as the activity's
            // own call does.
            1 -> activity.openPermissionSelector(isEdit = true)
            // Without a site transfer and without a bound ARC, ask the user to authorize ARC first
            2 -> if (!SiteHelper.isValidTypeFlag(activity.siteDataLazy.value.siteTransferState) && activity.arcID.length == 0) {
                // This is the branch's only effect, so when either condition fails the click does
                // nothing.
                showLongToast(activity, activity.getString(R.string.kOSCVGPleaseAuthorizeArcFirst))
            }
            3 -> {
                val acNumber = activity.deviceInfo.acNumber
                val deviceSerial = activity.deviceInfo.deviceSerial
                val fragmentManager = activity.supportFragmentManager
                // The dialog starts from the device's current serial and account number.
                // Confirmation is handled by ConfirmActions bound to this activity.
                val dialog: OSCVGBottomSheetDialog = AccountNumberInputDialog(
                    deviceSerial,
                    acNumber,
                    ConfirmActions(activity, 21),
                )
                // The dismiss listener is set before show so that it is in place for any way the
                // dialog closes.
                dialog.onDismissListener = DialogListeners(4)
                dialog.show(fragmentManager)
            }
            else -> ArcDeviceDetailActivity.refreshDeviceSerial(activity)
        }
    }
}
