/*
 * Declares the cloud-side Retrofit API for switch topology, alarms and device status. Each method
 * is a suspending POST that must be called from a coroutine and returns the parsed body or throws
 * on failure. Most calls send a JSON request object as the body; getDevicesStatus instead puts
 * siteId into the URL path and receives its list wrapped in DataResponse.
 */
package hik.pm.business.switches.model

import hik.pm.business.switches.model.entity.cloud.CancelAlarmRequest
import hik.pm.business.switches.model.entity.cloud.OppositeDevice
import hik.pm.business.switches.model.entity.cloud.OppositeRequest
import hik.pm.business.switches.model.entity.cloud.RefreshRequest
import hik.pm.business.switches.model.entity.cloud.SetRootRequest
import hik.pm.business.switches.model.entity.cloud.StatusDevice
import hik.pm.business.switches.model.entity.cloud.TaskId
import hik.pm.business.switches.model.entity.cloud.Topology
import hik.pm.business.switches.model.entity.cloud.TopologyRequest
import hik.pm.service.network.retrofit.convert.BaseResponse2
import hik.pm.service.network.retrofit.convert.DataResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CloudSwitchService {

    @POST("deviceaccess/v1/switch/set/rootnode")
    suspend fun setRoot(@Body setRootRequest: SetRootRequest): Topology

    @POST("deviceaccess/v1/switch/search")
    suspend fun searchTopology(@Body request: TopologyRequest): List<Topology>

    @POST("deviceaccess/v1/switch/oppositedevice")
    suspend fun getOppositeDevice(@Body param: OppositeRequest): List<OppositeDevice>

    @POST("deviceaccess/v1/switch/disarm")
    suspend fun cancelAlarm(@Body cancelAlarmRequest: CancelAlarmRequest): BaseResponse2

    /**
     * The refresh returns only a TaskId rather than the updated topology.
     */
    @POST("deviceaccess/v1/switch/sitetopology/refresh")
    suspend fun refreshTopology(@Body request: RefreshRequest): TaskId

    /**
     * siteId is inserted into the {siteId} segment of the path, and the call sends no request
     * body.
     */
    @POST("site/operations/v1/devices/status/{siteId}/search")
    suspend fun getDevicesStatus(@Path("siteId") siteId : String): DataResponse<List<StatusDevice>>
}
