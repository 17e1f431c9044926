package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.HostIntercomParamDto
import hik.common.os.alarm.usecase.dto.otap.OperateSubSystemReqDto
import hik.common.os.alarm.usecase.dto.otap.ZoneByPassReqDto
import hik.common.os.alarm.usecase.dto.otap.ZoneByPassRespDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult
import kotlinx.serialization.serializer

class OtapServiceImpl : OtapService {

    private companion object

    override suspend fun batchZoneByPass(
        context: CloudDeviceContext,
        childId: String,
        req: ZoneByPassReqDto
    ): CommonResult<ZoneByPassRespDto> {
        val api = api(context)
        val headers = context.headers
        // The reply is decoded into ZoneByPassRespDto.
        return api.client
            .operate(
                "ZoneMgr",
                "CtrlZoneBypassList",
                req,
                "global",
                0,
                childId,
                headers,
                serializer<ZoneByPassRespDto>(),
            )
    }

    override suspend fun cancelAudioSirenService(
        context: CloudDeviceContext,
        req: HostIntercomParamDto
    ): CommonResult<Unit> {
        // Cancelling goes through set on HostIntercomParam rather than operate, so req is written
        // as parameters.
        return set(
            context,
            "AlarmSystemMgr",
            "HostIntercomParam",
            req,
        )
    }

    override suspend fun clearAlarm(
        context: CloudDeviceContext,
        req: OperateSubSystemReqDto
    ): CommonResult<Unit> {
        val api = api(context)
        val headers = context.headers
        // Unlike batchZoneByPass, this passes "global" where that call passes childId, so no child
        // id is sent. The reply is decoded with the Unit serializer, so any body content is not
        // returned to callers.
        return api.client
            .operate(
                "AlarmSubSystemMgr",
                "CtrlSubSystemClearAlarmList",
                req,
                "global",
                0,
                "global",
                headers,
                serializer<Unit>(),
            )
    }
}
