package hik.pm.business.switches.model.business

import hik.pm.business.switches.model.entity.PanelInfoModel
import hik.pm.business.switches.model.entity.PortInfo
import hik.pm.business.switches.model.entity.SwitchDeviceInfo

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Each call takes the device serial; some are suspend functions, others return Completable or Single.
 */
interface DeviceServiceAdapter {

    /** Api */
    suspend fun getSwitchInfo(deviceSerial: String): SwitchDeviceInfo
    fun getSwitchPanels(deviceSerial: String): Single<PanelInfoModel>
    suspend fun getPortState(deviceSerial: String): List<PortInfo>
    fun reboot(deviceSerial: String):  Completable
    fun rebootPort(deviceSerial: String, portId: Int):  Completable
    suspend fun portRemoteTransCfg(deviceSerial: String, portId: Int, enable: Boolean)

}
