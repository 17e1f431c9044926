/*
 * Receives upgrade-tip results for a batch of extension devices and writes each tip type onto
 * matching entries in both deviceListNew and deviceList. On completion the batch is added to
 * hasRequestLevelDeviceList, the finish callback for the current deviceId gets SUCCESS with
 * deviceList, and setDeviceFromCache runs. On error only that callback fires, also with SUCCESS.
 */
package hik.common.os.axalarmmodule.main.device

import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.resp.DeviceUpgradeTipsResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import ezpm.strings.StringUtils

class BatchRequestAndUpdateSubscriber(
    private val requestDeviceList: MutableList<ExtDeviceInfo>,
    deviceId: String
) : AXEcoSubscriber<DeviceUpgradeTipsResp>(null, false, deviceSerial = deviceId) {
    override fun onComplete() {
        super.onComplete()
        NexAXEcoExtDeviceManger.hasRequestLevelDeviceList.addAll(requestDeviceList)
        (NexAXEcoExtDeviceManger.finishCallback[NexAXEcoExtDeviceManger.deviceId] as? ((LoadResultEnum, Any?) -> Unit))?.invoke(
            LoadResultEnum.SUCCESS,
            NexAXEcoExtDeviceManger.deviceList
        )
        NexAXEcoExtDeviceManger.setDeviceFromCache()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        (NexAXEcoExtDeviceManger.finishCallback[NexAXEcoExtDeviceManger.deviceId] as? ((LoadResultEnum, Any?) -> Unit))?.invoke(
            LoadResultEnum.SUCCESS,
            NexAXEcoExtDeviceManger.deviceList
        )
    }

    override fun onNext(deviceUpgradeTipsResp: DeviceUpgradeTipsResp) {
        // A tip matches when tips.deviceSerial equals StringUtils.concat of the manager's
        // deviceId, "-" and the item's serialNumber. Only the first match in each list is updated,
        // and a tip with no match is ignored.
        deviceUpgradeTipsResp.data?.list?.forEach { tips ->
            NexAXEcoExtDeviceManger.deviceListNew.find { deviceListItem ->
                StringUtils.concat(NexAXEcoExtDeviceManger.deviceId, "-", deviceListItem.serialNumber) == tips.deviceSerial
            }?.apply {
                this.upgradePromptLevel = tips.tipType
            }
            NexAXEcoExtDeviceManger.deviceList.find { deviceListItem ->
                StringUtils.concat(NexAXEcoExtDeviceManger.deviceId, "-", deviceListItem.serialNumber) == tips.deviceSerial
            }?.apply {
                this.upgradePromptLevel = tips.tipType
            }
        }
    }
}
