package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.DisplaySequenceRespDto
import hik.common.os.alarm.usecase.dto.otap.FaultInfoRespDto
import hik.common.os.alarm.usecase.dto.otap.GetFaultReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * Every request passes "global", 0, "global" and the context's headers; only the module, method
 * and body differ between calls.
 */
class OtapServiceImpl : OtapService {

    private companion object

    /**
     * The request takes no parameters, so an empty JSON object "{}" is sent as the body.
     */
    override suspend fun getDisplaySequence(context: CloudDeviceContext): CommonResult<DisplaySequenceRespDto> {
        val api = api(context)
        val headers = context.headers
        val client = api.client
        // Non-string responses are decoded with the DTO's serializer; string responses are passed through raw
        if (DisplaySequenceRespDto::class != String::class) {
            return client.operate(
                "AlarmSystemMgr", "GetDisplaySequence", "{}", "global", 0, "global", headers,
                DisplaySequenceRespDto.serializer()
            )
        }
        // The cast holds only because this path is reached when the response type is String, as
        // checked above.
        @Suppress("UNCHECKED_CAST")
        return client.operate(
            "AlarmSystemMgr", "GetDisplaySequence", "{}", "global", 0, "global", headers, null
        ) as CommonResult<DisplaySequenceRespDto>
    }

    /**
     * The caller's request DTO is passed unchanged as the body of GetSysFaultInfo.
     */
    override suspend fun getFaultInfo(context: CloudDeviceContext, req: GetFaultReqDto): CommonResult<FaultInfoRespDto> {
        val api = api(context)
        val headers = context.headers
        val client = api.client
        // Non-string responses are decoded with the DTO's serializer; string responses are passed through raw
        if (FaultInfoRespDto::class != String::class) {
            return client.operate(
                "SystemDetectionMgr", "GetSysFaultInfo", req, "global", 0, "global", headers,
                FaultInfoRespDto.serializer()
            )
        }
        @Suppress("UNCHECKED_CAST")
        return client.operate(
            "SystemDetectionMgr", "GetSysFaultInfo", req, "global", 0, "global", headers, null
        ) as CommonResult<FaultInfoRespDto>
    }
}
