/*
 * Binds one switch's serial number, with its site and company ids, to every call, so callers pass
 * only port-level arguments. Device-side work (info, panels, reboots, remote-transfer setting)
 * goes to deviceService, while opposite-device lookup and alarm cancellation go to cloudService as
 * request objects. Results and errors pass straight through, and no state is kept beyond the
 * constructor values.
 */
package hik.pm.business.switches.model.business

import hik.pm.business.switches.model.CloudSwitchService
import hik.pm.business.switches.model.entity.PanelInfoModel
import hik.pm.business.switches.model.entity.PortInfo
import hik.pm.business.switches.model.entity.SwitchDeviceInfo
import hik.pm.business.switches.model.entity.cloud.CancelAlarmRequest
import hik.pm.business.switches.model.entity.cloud.OppositeDevice
import hik.pm.business.switches.model.entity.cloud.OppositeRequest

import io.reactivex.Completable as a_2
import io.reactivex.Single

internal class SwitchModelImpl(private val deviceSerial: String,
                               private val siteId: String,
                               private val companyId: String,
                               private val deviceService: DeviceServiceAdapter,
                               private val cloudService: CloudSwitchService
) : SwitchModel {

    override suspend fun getSwitchInfo(): SwitchDeviceInfo = deviceService.getSwitchInfo(deviceSerial)

    override fun getSwitchPanels(): Single<PanelInfoModel> = deviceService.getSwitchPanels(deviceSerial)

    override fun restartDevice(): a_2 = deviceService.reboot(deviceSerial = deviceSerial)

    override fun restartPort(portId: Int): a_2 = deviceService.rebootPort(deviceSerial = deviceSerial, portId = portId)

    override suspend fun getOppositeDevice(portNo: Int): List<OppositeDevice> {
        // The single port number is wrapped in a one-element list, so portNo 3 sends a request
        // listing only port 3.
        return cloudService.getOppositeDevice(OppositeRequest(companyId, siteId, deviceSerial, mutableListOf(portNo)))
    }

    override suspend fun cancelAlarm(portId: Int) {
        cloudService.cancelAlarm(CancelAlarmRequest(deviceSerial, portId))
    }

    override suspend fun portRemoteTransCfg(port: PortInfo, enable: Boolean) {
        // Only port.id is sent; the other PortInfo fields are ignored.
        deviceService.portRemoteTransCfg(deviceSerial, port.id, enable)
    }
}
