package hik.common.os.alarm.usecase.request.imp

import androidx.compose.runtime.internal.StabilityInferred
import hik.common.os.alarm.usecase.dto.HostStatusInfoDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

// Suspend calls that read a feature and the host status through the cloud API.
@StabilityInferred(parameters = 0)
public class OtapServiceImpl : OtapService {
    /**
     * Every argument is forwarded unchanged; context.headers go with each request.
     */
    override suspend fun getFeature(
        context: CloudDeviceContext,
        domain: String,
        function: String,
        childId: String,
        resourceType: String,
        localIndex: Int,
        isFromDevice: Boolean,
    ): CommonResult<String> =
        api(context).getAttribute<String>(
            domain = domain,
            function = function,
            childId = childId,
            localIndex = localIndex,
            resourceType = resourceType,
            isFromDevice = isFromDevice,
            headers = context.headers,
        )

    /**
     * Host status is always read with childId and resourceType both GLOBAL, localIndex 0 and
     * isFromDevice false, so only the context varies between calls.
     */
    override suspend fun getHostStatus(
        context: CloudDeviceContext,
    ): CommonResult<HostStatusInfoDto> =
        api(context).getAttribute<HostStatusInfoDto>(
            domain = DOMAIN,
            function = HOST_STATUS,
            childId = GLOBAL,
            localIndex = 0,
            resourceType = GLOBAL,
            isFromDevice = false,
            headers = context.headers,
        )

    /**
     * These strings fix which attribute getHostStatus requests.
     */
    private companion object {
        const val DOMAIN = "AlarmSystemMgr"
        const val HOST_STATUS = "HostStatus"
        const val GLOBAL = "global"
    }
}
