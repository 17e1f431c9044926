package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.UserPermissionDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult
import kotlinx.serialization.serializer

/**
 * Holds no state; each call resolves the API from the given device context and sends that
 * context's headers.
 */
class OtapServiceImpl : OtapService{

    /**
     * Sends req as the UserMgr operation ModifyUserLocalPermission; the result carries only
     * success or failure, with no payload.
     */
    override suspend fun modifyLocalPermission(
        context: CloudDeviceContext,
        req: UserPermissionDto
    ): CommonResult<Unit> {
        val api = api(context = context)
        val headers = context.headers
        // Responses are only decoded with a serializer when the result type is not String
        return if (Unit::class != String::class) {
            api.client.operate(
                "UserMgr", "ModifyUserLocalPermission", req, "global", 0, "global", headers,
                serializer<Unit>()
            )
        } else {
            api.client.operate(
                "UserMgr", "ModifyUserLocalPermission", req, "global", 0, "global", headers,
                null
            ) as CommonResult<Unit>
        }
    }

    /**
     * Same call shape as modifyLocalPermission with only the operation name changed, so keep the
     * other arguments matching.
     */
    override suspend fun modifyRemotePermission(
        context: CloudDeviceContext,
        req: UserPermissionDto
    ): CommonResult<Unit> {
        val api = api(context = context)
        val headers = context.headers
        // Responses are only decoded with a serializer when the result type is not String
        return if (Unit::class != String::class) {
            api.client.operate(
                "UserMgr", "ModifyUserRemotePermission", req, "global", 0, "global", headers,
                serializer<Unit>()
            )
        } else {
            api.client.operate(
                "UserMgr", "ModifyUserRemotePermission", req, "global", 0, "global", headers,
                null
            ) as CommonResult<Unit>
        }
    }

}
