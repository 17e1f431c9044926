package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.DetectionResultRespDto
import hik.common.os.alarm.usecase.dto.otap.ResourceListRespDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

internal class OtapServiceImpl : OtapService {

    private companion object

    // Reads the dynamic resource capability attribute from the OTAP client.
    override suspend fun getResourcesCap(context: CloudDeviceContext): CommonResult<ResourceListRespDto?> {
        val cloudApi = api(context)
        // Headers are read from the context on every call, so each request uses whatever headers
        // the context holds at that moment.
        val headers = context.headers
        return cloudApi.client.getAttribute(
            "DynamicResource", "ResourcesCap", "global", 0, "global", false,
            headers, ResourceListRespDto.serializer()
        )
    }

    // Runs the signal strength detection operation for the given child device.
    override suspend fun getSignalDetectionResult(context: CloudDeviceContext, childId: String): CommonResult<DetectionResultRespDto?> {
        val cloudApi = api(context)
        val headers = context.headers
        // The operation sends an empty JSON object as its payload, with childId passed as a
        // separate argument rather than inside the body.
        return cloudApi.client.operate(
            "SignalStrengthDetection", "GetDetectionResult", "{}", childId, 0, "global",
            headers, DetectionResultRespDto.serializer()
        )
    }
}
