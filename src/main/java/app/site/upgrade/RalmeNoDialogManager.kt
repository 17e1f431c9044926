package app.site.upgrade

import android.app.Activity
import android.text.InputFilter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.device.dispatch.TextFieldConfigurator
import app.ui.CancelListener
import ezpm.dialog10.DialogBuilder
import ezpm.dialog10.InputConfirmListener
import ezpm.util6.DialogLifecycleGuard
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.DeviceDetectType

/**
 * Shows the LAN upgrade dialogs of one screen (device detail, manual add, device config): the
 * device-account dialog that a LAN upgrade needs, and the free-upgrade declaration that the
 * device detail screen builds and stores in [declarationDialog]. The outcome goes to [callback].
 */
class RalmeNoDialogManager(
    @JvmField val fragmentManager: FragmentManager,
    view: DetectInfosView?
) {
    @JvmField
    var callback: DetectInfosView? = view

    /** Finished when the account dialog is cancelled; stays null unless the screen sets it. */
    @JvmField
    var activity: Activity? = null

    /** Caps the device password typed in the account dialog. */
    @JvmField
    val lengthFilter = InputFilter.LengthFilter(16)

    @JvmField
    var upgradeDialog: CommonDialog? = null

    @JvmField
    var declarationDialog: DialogFragment? = null

    /**
     * A device that needs a LAN upgrade gets the account dialog (user name filled in, password
     * typed); any other detect result ends the check as added.
     */
    fun showUpgradeDialog(detectInfos: DetectInfosViewModel?) {
        if (detectInfos == null) {
            return
        }
        if (detectInfos.deviceDetectType != DeviceDetectType.LAN_NEED_UPDATE) {
            callback?.onDetectAddSuccess(detectInfos)
            return
        }
        if (upgradeDialog != null && upgradeDialog!!.isDialogShowing()) {
            return
        }
        val context = App.instance
        val builder = DialogBuilder()
        builder.mode = 1
        builder.variant = 4
        builder.title = context.getString(R.string.kOSCVGUpgradeDeviceNoCertificationTips) +
            context.getString(R.string.kOSCVGUpgradeDeviceTips)
        builder.addEntry(context.getString(R.string.kOSCVGUserName), detectInfos.username, "", null)
        builder.addEntry(
            context.getString(R.string.kOSCVGPassword), "",
            context.getString(R.string.kOSCVGEnterDevicePwd), TextFieldConfigurator(this, 2)
        )
        builder.dismissListener = InputConfirmListener { dialog, values ->
            detectInfos.username = values[0]
            detectInfos.password = values[1]
            dialog.dismiss()
            callback?.onDetectInfoReady(detectInfos)
        }
        builder.cancelListener = CancelListener(this, 11)
        builder.cancelable = true
        builder.button = context.getString(R.string.kOSCVGOK)
        val dialog = builder.buildCommonDialog()
        upgradeDialog = dialog
        if (DialogLifecycleGuard.canShowDialog(activity, fragmentManager)) {
            dialog.show(fragmentManager, "")
        }
    }

    /** True while the account dialog or the declaration is on screen. */
    fun isDialogShowing(): Boolean {
        val upgradeShowing = upgradeDialog?.isDialogShowing() ?: false
        val declarationShowing = declarationDialog?.dialog?.isShowing ?: false
        return upgradeShowing || declarationShowing
    }

    /** Closes whichever of the two dialogs is on screen. */
    fun dismissDialogs() {
        if (upgradeDialog?.isDialogShowing() == true) {
            upgradeDialog!!.dismiss()
        }
        if (declarationDialog?.dialog?.isShowing == true) {
            declarationDialog!!.dismiss()
        }
    }
}
