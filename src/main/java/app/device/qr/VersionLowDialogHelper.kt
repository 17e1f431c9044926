/*
 * Fills a DialogConfig with a title, a message and two button labels from string resources, plus a
 * close icon and two callbacks. It then shows the config in a DeviceDetectResultDialog on the
 * activity's fragment manager. The action callback carries the site device so the chosen button
 * can act on it.
 */
package app.device.qr

import androidx.fragment.app.FragmentActivity
import ezpm.alarm.UpgradeClickHandler
import ezpm.callbacks7.AppCallbacks
import ezpm.dialog10.DialogConfig
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.dialog.DeviceDetectResultDialog
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

class VersionLowDialogHelper : CancelListener {

    /**
     * Left empty, so a cancel has no effect through this listener.
     */
    override fun onCancel() {
    }

    companion object {

        @JvmStatic
        fun showVersionLowDialog(activity: FragmentActivity, siteDeviceModel: SiteDeviceModel) {
            val title = activity.getString(R.string.kOSCVGDeviceVersionLow)
            val message = activity.getString(R.string.kOSCVGAx2DeviceVersionLowTips)
            val positiveButton = activity.getString(R.string.kOSCVGGotoUpgrade)
            val negativeButton = activity.getString(R.string.kOSCVGIgnore)
            val dialogConfig = DialogConfig()
            dialogConfig.title = title
            dialogConfig.content = message
            dialogConfig.clickButtonText = positiveButton
            dialogConfig.clickButton2Text = negativeButton
            // The user can close the dialog with the close image.
            dialogConfig.showClose = true
            dialogConfig.retryCallback = AppCallbacks(29)
            // Receives both the device model and the activity, and is the only callback here tied
            // to this device.
            dialogConfig.actionCallback = UpgradeClickHandler(siteDeviceModel, activity)
            val dialog = DeviceDetectResultDialog()
            dialog.dialogInfo = dialogConfig
            dialog.show(activity.supportFragmentManager, "")
        }

    }

}
