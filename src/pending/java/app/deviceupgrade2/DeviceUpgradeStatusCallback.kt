package app.deviceupgrade2

import app.device.server.SerialMatchingUpgradeListener
import hik.business.os.convergence.feature.device.upgrade.DeviceLangChangeActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel
import hik.business.os.convergence.model.repository.RepositoryManager

/**
 * sn goes to the base class unchanged. This class only reacts once onDeviceMatched is called.
 */
class DeviceUpgradeStatusCallback(
    val presenter: DeviceLangChangePresenter,
    val targetDevice: SiteDeviceModel,
    sn: String,
) : SerialMatchingUpgradeListener(sn) {

    override fun onDeviceMatched(targetDeviceUpgradeModel: DeviceUpgradeModel) {
        // The presenter's view must be a DeviceLangChangeActivity, or each branch's cast throws.
        // States outside these four update no UI but are still stored below.
        when (targetDeviceUpgradeModel.statueType) {
            DeviceUpgradeModel.StatueType.USER_UPGRADE_START ->
                (DeviceLangChangePresenter.viewOf(presenter) as DeviceLangChangeActivity).showProgress(targetDeviceUpgradeModel.progress, targetDeviceUpgradeModel.estimateTime)

            DeviceUpgradeModel.StatueType.USER_UPGRADE_FAIL ->
                (DeviceLangChangePresenter.viewOf(presenter) as DeviceLangChangeActivity).showUpgradeFailed(targetDeviceUpgradeModel.error)

            DeviceUpgradeModel.StatueType.USER_UPGRADE_SUCCESS ->
                (DeviceLangChangePresenter.viewOf(presenter) as DeviceLangChangeActivity).showUpgradeSuccess()

            DeviceUpgradeModel.StatueType.USER_UPGRADE_REBOOT ->
                (DeviceLangChangePresenter.viewOf(presenter) as DeviceLangChangeActivity).showRebooting()

            else -> {}
        }
        // State and progress are copied onto the model for every state, including ones with no UI
        // branch.
        targetDevice.deviceUpgradeStatueType = targetDeviceUpgradeModel.statueType
        targetDevice.deviceProgressValue = targetDeviceUpgradeModel.progress
        // Devices created from an upgrade are never written back. All others are saved under their
        // own site id.
        if (!targetDevice.isCreateFromUpgrade) {
            RepositoryManager.getInstance().updateSiteDeviceInfo(targetDevice.siteId, targetDevice)
        }
    }
}
