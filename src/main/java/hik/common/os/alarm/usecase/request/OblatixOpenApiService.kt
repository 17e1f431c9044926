/*
 * Declares suspending open-API calls that all take an OpenApiContext. Two calls fetch remote log
 * info and device capacity, either of which may be null, and two open or invalidate the mandate
 * log.
 */
package hik.common.os.alarm.usecase.request

import hik.common.os.alarm.usecase.dto.oblatix.DeviceCapacityDto
import hik.common.os.alarm.usecase.dto.oblatix.RemoteLogInfo

interface OblatixOpenApiService {
    suspend fun getDeviceRemoteLogInfo(context: OpenApiContext): RemoteLogInfo?
    suspend fun openMandateLog(context: OpenApiContext, time: Int)
    suspend fun invalidMandateLog(context: OpenApiContext)
    suspend fun getDeviceCapacity(context: OpenApiContext): DeviceCapacityDto?
}
