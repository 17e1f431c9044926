package ezpm.lanbatchupgrade

import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.model.bean.param.LanDeviceUpgradePackAddressParam
import hik.business.os.convergence.model.repository.RepositoryManager

/**
 * Answers RalmeNoHelper.upgradeDevice for one device of the LAN batch-upgrade page. A valid upgrade
 * handle (zero or above) is registered with RalmeNoHelper, so that its progress comes back as
 * RalmeNoStatusChange events (the presenter's reportStatusChange); the firmware info is the cached
 * one, or one built from the page's serial and model. A negative handle, or a failed start, is
 * reported to the page at once as an "upgradeCallback" error carrying the request's sequence.
 */
class UpgradeProgressCallback(
    private val deviceInfo: DetectInfosViewModel,
    private val presenter: LanDeviceBatchUpgradePresenter,
    private val sequence: String
) : RalmeNoHelper.UpgradeCallback {

    override fun onSuccess(userId: Int) {
        if (userId >= 0) {
            val serial = deviceInfo.deviceSerial
            val firmwareInfo = RepositoryManager.getInstance().getLanDeviceFirmwareInfoCache(serial)
                ?: LanDeviceUpgradePackAddressParam.FirmwareInfosBean().apply {
                    deviceSerial = serial
                    model = deviceInfo.deviceModel
                    version = ""
                    date = ""
                    standard = 0
                }
            RalmeNoHelper.addUpgradeInfo(userId, serial, "", firmwareInfo, "", true)
            RalmeNoHelper.addBatchRalmeNoDeviceMap(serial, deviceInfo)
        } else {
            LanDeviceBatchUpgradePresenter.postUpgradeError(presenter, sequence, 3, "OSCVG000016")
        }
    }

    override fun onFail() {
        LanDeviceBatchUpgradePresenter.postUpgradeError(presenter, sequence, 99, "1")
    }
}
