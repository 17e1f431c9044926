/*
 * Declares the cloud topology calls: fetching topology structures, starting a refresh task,
 * setting a root device, reading site device status and reading port state for a list of switches.
 * Every call is a suspend function marked as throwing, so callers run it in a coroutine and handle
 * failures.
 */
package hik.pm.business.switches.model.business

import hik.pm.business.switches.model.entity.CloudDevice
import hik.pm.business.switches.model.entity.PortInfo
import hik.pm.business.switches.model.entity.TopologyStructure
import hik.pm.business.switches.model.entity.cloud.StatusDevice
import hik.pm.service.network.retrofit.convert.DataResponse
import hik.pm.service.network.retrofit.error.CloudException

/**
 * Default null ids apply to every implementation, because Kotlin overrides cannot redeclare
 * default values.
 */
internal interface TopologyModel {

    /**
     * 从云平台获取拓扑图数据
     * @return List<TopologyStructure>
     * @param topologyId Optional
     */
    @Throws
    suspend fun fetchTopologyList(topologyId: String? = null): List<TopologyStructure>

    /**
     * @return taskId 触发刷新拓扑图任务的Id
     */
    @Throws(CloudException::class)
    suspend fun refreshTopology(taskId: String? = null): String?

    @Throws
    suspend fun setRoot(topologyId: String, deviceSerial: String): TopologyStructure?

    @Throws
    suspend fun getSiteDevicesStatus(): DataResponse<List<StatusDevice>>

    @Throws
    suspend fun getSwitchPortState(deviceSerials: List<CloudDevice>): Map<String, List<PortInfo>>
}
