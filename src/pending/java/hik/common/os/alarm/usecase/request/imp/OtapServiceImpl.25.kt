package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.CtrlRelayListReqDto
import hik.common.os.alarm.usecase.dto.otap.DetectionRespDto
import hik.common.os.alarm.usecase.dto.otap.WalkTestDetectionReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult
import kotlinx.serialization.builtins.serializer

class OtapServiceImpl : OtapService {

    private companion object

    override suspend fun setCtrlRelayList(
        context: CloudDeviceContext,
        req: CtrlRelayListReqDto
    ): CommonResult<Unit> {
        val api = api(context)
        val headers = context.headers
        // The reply is decoded with Unit.serializer(), so success carries no data to the caller.
        // The argument order matches setDetectorWalkTest.
        return api.client.operate(
            "RelayMgr",
            "CtrlRelayList",
            req,
            "global",
            0,
            "global",
            headers,
            Unit.serializer(),
        )
    }

    override suspend fun setDetectorWalkTest(
        context: CloudDeviceContext,
        childId: String,
        req: WalkTestDetectionReqDto
    ): CommonResult<DetectionRespDto> {
        val api = api(context)
        val headers = context.headers
        // Same call shape as setCtrlRelayList, except childId replaces the first "global", scoping
        // this request by child. The reply decodes into DetectionRespDto.
        return api.client.operate(
            "WalkTestMgr",
            "SetDetectorWalkTest",
            req,
            childId,
            0,
            "global",
            headers,
            DetectionRespDto.serializer(),
        )
    }

    override suspend fun setFeature(
        context: CloudDeviceContext,
        domain: String,
        function: String,
        value: Any?,
        childId: String,
        resourceType: String,
        localIndex: Int
    ): CommonResult<Unit> {
        // Forwards every argument unchanged, in declared order, and returns set's result as is.
        return set(context, domain, function, value, childId, resourceType, localIndex)
    }
}
