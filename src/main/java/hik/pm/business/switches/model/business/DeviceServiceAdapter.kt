package hik.pm.business.switches.model.business

import hik.pm.business.switches.model.entity.PanelInfoModel
import hik.pm.business.switches.model.entity.PortInfo
import hik.pm.business.switches.model.entity.SwitchDeviceInfo

import io.reactivex.Completable as a_2
import io.reactivex.Single as h0_2

/**
 * Each call takes the device serial; some are suspend functions, others return a_2 or h0_2.
 */
interface DeviceServiceAdapter {

    /** Api */
    suspend fun getSwitchInfo(deviceSerial: String): SwitchDeviceInfo
    fun getSwitchPanels(deviceSerial: String): h0_2<PanelInfoModel>
    suspend fun getPortState(deviceSerial: String): List<PortInfo>
    fun reboot(deviceSerial: String):  a_2
    fun rebootPort(deviceSerial: String, portId: Int):  a_2
    suspend fun portRemoteTransCfg(deviceSerial: String, portId: Int, enable: Boolean)

}
