/*
 * Reacts to upgrade status reports for one device serial, which is passed to the
 * SerialMatchingUpgradeListener superclass. Each report reaches onDeviceMatched, which drives the
 * language-change screen and then stores the status and progress on the device model. The stored
 * model is also written to the repository unless the device was created from an upgrade.
 */
package app.deviceupgrade2

import app.device.server.SerialMatchingUpgradeListener
import hik.business.os.convergence.feature.device.upgrade.DeviceLangChangeActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel
import hik.business.os.convergence.model.repository.RepositoryManager

class DeviceUpgradeStatusCallback(
    val presenter: UpgradeListenerBinder,
    val targetDevice: SiteDeviceModel,
    sn: String,
) : SerialMatchingUpgradeListener(sn) {

    override fun onDeviceMatched(targetDeviceUpgradeModel: DeviceUpgradeModel) {
        // Statuses other than these four update the model but change nothing on screen.
        when (targetDeviceUpgradeModel.statueType) {
            // Each branch casts the attached view to DeviceLangChangeActivity and throws if it is
            // another type.
            DeviceUpgradeModel.StatueType.UPGRADE_ING ->
                (UpgradeListenerBinder.getAttachedView(presenter) as DeviceLangChangeActivity).showProgress(targetDeviceUpgradeModel.progress, targetDeviceUpgradeModel.estimateTime)

            DeviceUpgradeModel.StatueType.UPGRADE_FAIL ->
                (UpgradeListenerBinder.getAttachedView(presenter) as DeviceLangChangeActivity).showUpgradeFailed(targetDeviceUpgradeModel.error)

            DeviceUpgradeModel.StatueType.UPGRADE_SUCCESS ->
                (UpgradeListenerBinder.getAttachedView(presenter) as DeviceLangChangeActivity).showUpgradeSuccess()

            DeviceUpgradeModel.StatueType.UPGRADE_RESTART ->
                (UpgradeListenerBinder.getAttachedView(presenter) as DeviceLangChangeActivity).showRebooting()

            else -> {}
        }
        // This runs after the screen update for every status, including ones with no branch above.
        targetDevice.deviceUpgradeStatueType = targetDeviceUpgradeModel.statueType
        targetDevice.deviceProgressValue = targetDeviceUpgradeModel.progress
        // Devices flagged isCreateFromUpgrade keep their new status only in memory.
        if (!targetDevice.isCreateFromUpgrade) {
            RepositoryManager.getInstance().updateSiteDeviceInfo(targetDevice.siteId, targetDevice)
        }
    }
}
