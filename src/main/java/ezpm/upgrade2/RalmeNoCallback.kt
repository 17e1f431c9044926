/*
 * Reports the outcome of a LAN firmware upgrade back to the upgrade activity. Each callback reads
 * the activity's shared static targetDevice again rather than holding a copy. A failure builds a
 * message and pushes an UpgradeFail status into the activity's upgrade list. A success records
 * that the upgrade started, then either registers upgrade details with RalmeNoHelper or shows an
 * error, depending on the returned code.
 */
package ezpm.upgrade2

import app.log.StringFormatter
import ezpm.utils.AppUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoStatusChange
import hik.business.os.convergence.feature.device.upgrade.LanDeviceUpgradeActivity
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpdateState
import hik.business.os.convergence.model.bean.param.LanDeviceUpgradePackAddressParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorInfo

class RalmeNoCallback(@JvmField val activity: LanDeviceUpgradeActivity) :
    RalmeNoHelper.UpgradeCallback {

    override fun onFail() {
        val errorInfo = ErrorInfo()
        // With no target device the message is a fixed error code string. Otherwise it is the
        // custom device message formatted with the device's latestVersion.
        val errorMessage = when (val device = LanDeviceUpgradeActivity.targetDevice) {
            null -> "OSCVG000027"

            else -> StringFormatter.format(
                activity,
                R.string.hpp_lan_upgrade_custom_device_msg,
                device.latestVersion
            )
        }
        errorInfo.errorCodeString = errorMessage
        // If no target device is set, no status is pushed and the activity is not refreshed.
        val failedDevice = LanDeviceUpgradeActivity.targetDevice
        if (failedDevice != null) {
            val statusChange = RalmeNoStatusChange(
                failedDevice.deviceSerial,
                LanDeviceUpdateState.UpgradeFail.value, 0,
                -1, true, errorMessage
            )
            activity.refreshUpgradeStatus(statusChange, true)
        }
    }

    override fun onSuccess(i: Int) {
        // targetDevice!! throws if it is unset, and the start report is sent before the code is
        // checked.
        val deviceSerial = LanDeviceUpgradeActivity.targetDevice!!.deviceSerial
        AppUtils2.reportRalmeNoStart(deviceSerial, true)
        // Zero or a positive value counts as a started upgrade, and a negative value shows error
        // OSCVG000016.
        if (i >= 0) {
            var bean =
                RepositoryManager.getInstance().getLanDeviceFirmwareInfoCache(
                    LanDeviceUpgradeActivity.targetDevice!!
                        .deviceSerial
                )
            // Without cached firmware info, a minimal bean carrying only the serial and standard 0
            // is registered instead.
            if (bean == null) {
                bean = LanDeviceUpgradePackAddressParam.FirmwareInfosBean().apply {
                    this.deviceSerial = LanDeviceUpgradeActivity.targetDevice!!.deviceSerial
                    standard = 0
                }
            }

            // The upgrade package id comes from shared static state on the activity.
            RalmeNoHelper.addUpgradeInfo(
                i,
                LanDeviceUpgradeActivity.targetDevice!!.deviceSerial,
                LanDeviceUpgradeActivity.targetDevice!!.siteId,
                bean,
                LanDeviceUpgradeActivity.upgradePackId,
                false
            )
        } else {
            val errorInfo = ErrorInfo().apply {
                errorCodeString = "OSCVG000016"
            }
            activity.showError(errorInfo)
        }
    }
}
