/*
 * Handles two actions on a site device: invoke deletes it through
 * AlamServiceDelegate.realDeleteDevice, and onClick starts its upgrade. For AxPro or hybrid
 * subtypes, onClick first stores the site id. With config permission it hands the serial to
 * BusinessViewManager.armNotAllowUpgrade. Without it, the user is offered a dialog to apply for
 * permission instead. Any other device reports an upgrade-entry event and opens
 * DeviceUpgradeActivity directly. The two constructors differ only in argument order and set the
 * same fields.
 */
package ezpm.alarm

import androidx.fragment.app.FragmentActivity
import app.ui.Action2
import ezpm.aichat2.DispatchingFunction1
import ezpm.callbacks7.AppCallbacks
import ezpm.dialog10.ClickCallback
import ezpm.dialog10.DialogConfig
import ezpm.analytics.SiteHandoverAnalytics
import ezpm.util6.DeviceTypeUtils
import app.log.Logger2
import app.device.qr.QrDeviceAddHandler
import app.device.qr.VersionLowDialogHelper
import app.util4.DeviceConfigCache
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.dialog.DeviceDetectResultDialog
import hik.business.os.convergence.feature.alarmhost.service.AlamServiceDelegate
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ModelManager
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

class UpgradeClickHandler : Action2, ClickCallback {
    val activity: FragmentActivity
    val deviceModel: SiteDeviceModel

    constructor(activity: FragmentActivity, deviceModel: SiteDeviceModel) {
        this.activity = activity
        this.deviceModel = deviceModel
    }

    /**
     * Same fields as the first constructor; only the argument order differs.
     */
    constructor(deviceModel: SiteDeviceModel, activity: FragmentActivity) {
        this.deviceModel = deviceModel
        this.activity = activity
    }

    override fun invoke() {
        AlamServiceDelegate.Companion.realDeleteDevice(this.activity, this.deviceModel)
    }

    override fun onClick() {
        val deviceModel = this.deviceModel
        // Only AxPro or hybrid subtypes, judged by deviceSubType, get the permission check; all
        // others skip to the direct upgrade at the end.
        val isAxiom = DeviceTypeUtils.isAxProOrHybrid(deviceModel.deviceSubType)
        val activity = this.activity
        if (isAxiom) {
            Logger2.debug("devuser", "升级过程 deviceModel.siteId  " + deviceModel.siteId)
            // Stored before the permission check, so Axiom2ModelManager holds this site id on both
            // the permitted and the refused path.
            Axiom2ModelManager.siteId = deviceModel.siteId
            if (deviceModel.hasConfigPermission()) {
                val deviceSerial = deviceModel.deviceSerial
                val dialogHelper = VersionLowDialogHelper()
                // The serial becomes the cache's current key before armNotAllowUpgrade runs, and
                // its result goes to a kind-18 DispatchingFunction1 built with the activity and a
                // fresh VersionLowDialogHelper.
                DeviceConfigCache.getInstance().currentKey = deviceSerial
                BusinessViewManager.armNotAllowUpgrade(activity, deviceSerial, DispatchingFunction1(18, activity, dialogHelper)::invoke)
                return
            }
            // No config permission: offer to apply for it
            val deviceSerial = deviceModel.deviceSerial
            val title = activity.getString(R.string.kOSCVGToApplyForPermission)
            val tips = activity.getString(R.string.kOSCVGToApplyForPermissionTips)
            // The dialog's apply button text goes in clickButtonText and ignore in
            // clickButton2Text, with AppCallbacks(29) as retry callback and a QrDeviceAddHandler
            // for this serial as action callback.
            val config = DialogConfig()
            config.title = title
            config.content = tips
            config.clickButtonText = activity.getString(R.string.kOSCVGToApply)
            config.clickButton2Text = activity.getString(R.string.kOSCVGIgnore)
            config.retryCallback = AppCallbacks(29)
            config.actionCallback = QrDeviceAddHandler(deviceSerial, activity)
            val dialog = DeviceDetectResultDialog()
            dialog.dialogInfo = config
            dialog.show(activity.supportFragmentManager, "")
            return
        }
        val deviceSerial = deviceModel.deviceSerial
        // Reached only for devices that are not AxPro or hybrid, with no permission check on this
        // path.
        SiteHandoverAnalytics.reportDeviceUpgradeEntry(7, deviceSerial)
        DeviceUpgradeActivity.launchForUpgrade(activity, deviceModel, 100)
    }
}
