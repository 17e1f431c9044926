package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.CommonDetectionReqDto
import hik.common.os.alarm.usecase.dto.otap.DetectionRespDto
import hik.common.os.alarm.usecase.dto.otap.InstallCommandReqDto
import hik.common.os.alarm.usecase.dto.otap.InstallCommandRespDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * Each call gets its client and headers from the given context and returns the operate result
 * unchanged.
 */
class OtapServiceImpl : OtapService {

    /**
     * Addresses the child by childId. The 0 and "global" arguments match those in
     * setInstallCommand, so the two calls differ only in module, method, body and target.
     */
    override suspend fun setFindMe(
        context: CloudDeviceContext,
        childId: String,
        req: CommonDetectionReqDto
    ): CommonResult<DetectionRespDto> {
        val api = api(context)
        val headers = context.headers
        return api.client.operate(
            "FindMeDetection", "SetFindMeDetection", req, childId, 0, "global", headers,
            DetectionRespDto.serializer()
        )
    }

    override suspend fun setInstallCommand(
        context: CloudDeviceContext,
        req: InstallCommandReqDto
    ): CommonResult<InstallCommandRespDto> {
        val api = api(context)
        val headers = context.headers
        // The install command targets the device itself, so "global" stands in for the child id.
        return api.client.operate(
            "InstallationModeMgr", "SetInstallationCommand", req, "global", 0, "global", headers,
            InstallCommandRespDto.serializer()
        )
    }

    private companion object
}
