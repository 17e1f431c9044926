package hik.common.os.alarm.usecase.request.imp

import androidx.compose.runtime.internal.StabilityInferred
import hik.common.os.alarm.usecase.dto.otap.CapturePircamReqDto
import hik.common.os.alarm.usecase.dto.otap.CapturePircamRespDto
import hik.common.os.alarm.usecase.dto.otap.HostIntercomModeReqDto
import hik.common.os.alarm.usecase.dto.otap.HostIntercomModeRespDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

// Handles OTAP cloud requests for alarm devices.
@StabilityInferred(parameters = 0)
class OtapServiceImpl : OtapService {

    private companion object

    /**
     * Sends req as the CtrlHostIntercomMode operation of AlarmSystemMgr. The context's headers are
     * forwarded unchanged.
     */
    override suspend fun ctrlHostIntercomMode(
        context: CloudDeviceContext,
        req: HostIntercomModeReqDto
    ): CommonResult<HostIntercomModeRespDto> {
        val api = api(context)
        val headers = context.headers
        // String responses are passed through without a deserializer
        if (HostIntercomModeRespDto::class != String::class) {
            return api.client.operate(
                "AlarmSystemMgr",
                "CtrlHostIntercomMode",
                req,
                "global",
                0,
                "global",
                headers,
                HostIntercomModeRespDto.serializer()
            )
        }
        // With a null deserializer the generic type is only asserted. The cast is unchecked, so a
        // mismatched payload fails where the value is read, not here.
        @Suppress("UNCHECKED_CAST")
        return api.client.operate(
            "AlarmSystemMgr",
            "CtrlHostIntercomMode",
            req,
            "global",
            0,
            "global",
            headers,
            null
        ) as CommonResult<HostIntercomModeRespDto>
    }

    /**
     * Same request shape as ctrlHostIntercomMode, but sent as CtrlPircamCapture to
     * PircamDetectionMgr. Both branches must keep the same service and operation names.
     */
    override suspend fun ctrlPircamCapture(
        context: CloudDeviceContext,
        req: CapturePircamReqDto
    ): CommonResult<CapturePircamRespDto> {
        val api = api(context)
        val headers = context.headers
        // String responses are passed through without a deserializer
        if (CapturePircamRespDto::class != String::class) {
            return api.client.operate(
                "PircamDetectionMgr",
                "CtrlPircamCapture",
                req,
                "global",
                0,
                "global",
                headers,
                CapturePircamRespDto.serializer()
            )
        }
        // Unchecked for the same reason as in ctrlHostIntercomMode.
        @Suppress("UNCHECKED_CAST")
        return api.client.operate(
            "PircamDetectionMgr",
            "CtrlPircamCapture",
            req,
            "global",
            0,
            "global",
            headers,
            null
        ) as CommonResult<CapturePircamRespDto>
    }

}
