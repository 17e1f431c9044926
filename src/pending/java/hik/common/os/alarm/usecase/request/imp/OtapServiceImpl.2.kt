package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.PircamAddStatusRespDto
import hik.common.os.alarm.usecase.dto.otap.UserConfigDto
import hik.common.os.alarm.usecase.dto.otap.UserIdDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * The class holds no state; each call builds its client from the given context, so one instance
 * can serve many devices.
 */
internal class OtapServiceImpl : OtapService {

    override suspend fun addPircamStatus(
        context: CloudDeviceContext,
        childId: String
    ): CommonResult<PircamAddStatusRespDto> {
        val api = api(context)
        val headers = context.headers
        // Sends an empty JSON payload to the child device, decoding the reply with the DTO's serializer
        return api.client.operate(
            "TriTechDetectionMgr",
            "AddPircamStatus",
            "{}",
            childId,
            0,
            "global",
            headers,
            PircamAddStatusRespDto.serializer()
        )
    }

    override suspend fun addUser(
        context: CloudDeviceContext,
        req: UserConfigDto
    ): CommonResult<UserIdDto> {
        val api = api(context)
        val headers = context.headers
        // Unlike addPircamStatus, the typed request is the payload and "global" fills the child-id
        // slot, so this call names no child device.
        return api.client.operate(
            "UserMgr",
            "AddUserInfo",
            req,
            "global",
            0,
            "global",
            headers,
            UserIdDto.serializer()
        )
    }

    private companion object
}
