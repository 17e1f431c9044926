package hik.pm.business.switches.model.business

import hik.pm.business.switches.model.entity.PanelInfoModel
import hik.pm.business.switches.model.entity.PortInfo
import hik.pm.business.switches.model.entity.SwitchDeviceInfo
import hik.pm.business.switches.model.entity.cloud.OppositeDevice

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Calls on one switch. Some are suspend functions and others return Completable or Single, so callers must
 * handle both styles.
 */
internal interface SwitchModel {

    /**
     * 获取交换机信息
     * @return 交换机信息
     */
    suspend fun getSwitchInfo(): SwitchDeviceInfo

    /**
     * 获取设备面板信息
     * @return 面板信息
     */
    fun getSwitchPanels(): Single<PanelInfoModel>

    /**
     * 重启设备
     */
    fun restartDevice(): Completable

    /**
     * 交换机端口重启
     * @param portId 端口ID
     */
    fun restartPort(portId: Int): Completable

    /**
     * 从云端获得对端设备信息
     * @param portNo 端口号
     * @return 对端设备列表
     */
    suspend fun getOppositeDevice(portNo: Int): List<OppositeDevice>

    /**
     * 解除对端设备告警
     * @param portId 端口Id
     */
    suspend fun cancelAlarm(portId: Int)

    /**
     * Applies enable to the remote transmission setting of the given port.
     */
    suspend fun portRemoteTransCfg(port: PortInfo, enable: Boolean)

}
