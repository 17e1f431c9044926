package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.ModifyCardReqDto
import hik.common.os.alarm.usecase.dto.otap.UserIdDto
import hik.common.os.alarm.usecase.dto.otap.UserRemoteRespDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult
import kotlinx.serialization.builtins.serializer

// Members used here, declared in other parts:
//   internal fun api(context: CloudDeviceContext): OTAPCloudApi
class OtapServiceImpl : OtapService {

    private companion object

    /**
     * The suppression covers the cast on the return below, which the compiler cannot check against
     * the generic result type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getUserRelatedRemoteCtrl(context: CloudDeviceContext, req: UserIdDto): CommonResult<UserRemoteRespDto> {
        // The API and headers are resolved from the given context on every call, so each request
        // uses that context's client and headers.
        val api = api(context)
        val headers = context.headers
        // Non-String responses are decoded with the response serializer
        if (UserRemoteRespDto::class != String::class) {
            return api.client.operate(
                "RemoteMgr", "GetUserRelatedRemoteInfo", req, "global", 0, "global", headers,
                UserRemoteRespDto.serializer()
            )
        }
        return api.client.operate(
            "RemoteMgr", "GetUserRelatedRemoteInfo", req, "global", 0, "global", headers, null
        ) as CommonResult<UserRemoteRespDto>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun modifyCard(context: CloudDeviceContext, req: ModifyCardReqDto): CommonResult<Unit> {
        val api = api(context)
        val headers = context.headers
        // Non-String responses are decoded with the response serializer
        if (Unit::class != String::class) {
            // The reply is decoded as Unit, so callers learn only success or failure from the
            // CommonResult.
            return api.client.operate(
                "CardMgr", "ModifyCard", req, "global", 0, "global", headers,
                Unit.serializer()
            )
        }
        return api.client.operate(
            "CardMgr", "ModifyCard", req, "global", 0, "global", headers, null
        ) as CommonResult<Unit>
    }
}
