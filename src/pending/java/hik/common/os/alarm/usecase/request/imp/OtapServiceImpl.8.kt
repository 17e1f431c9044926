package hik.common.os.alarm.usecase.request.imp

import androidx.compose.runtime.internal.StabilityInferred
import app.serialization.core.h2
import hik.common.os.alarm.usecase.dto.otap.DeleteCardReqDto
import hik.common.os.alarm.usecase.dto.otap.UserIdDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

@StabilityInferred(parameters = 0)
class OtapServiceImpl : OtapService {

    /**
     * Sends the CardMgr DeleteCard operation for req through the client returned by api(context),
     * carrying that context's headers.
     */
    override suspend fun deleteCard(context: CloudDeviceContext, req: DeleteCardReqDto): CommonResult<Unit> {
        val cloudApi = api(context)
        val headers = context.headers
        // Non-String results are decoded with a serializer; String results are passed through without one.
        return if (Unit::class != String::class) {
            // Unit is never String, so this condition is always true and every call goes through
            // this branch with h2.b.
            cloudApi.client.operate("CardMgr", "DeleteCard", req, "global", 0, "global", headers, h2.b)
        } else {
            cloudApi.client.operate("CardMgr", "DeleteCard", req, "global", 0, "global", headers, null) as CommonResult<Unit>
        }
    }

    override suspend fun deleteUser(context: CloudDeviceContext, req: UserIdDto): CommonResult<Unit> {
        val cloudApi = api(context)
        val headers = context.headers
        // Non-String results are decoded with a serializer; String results are passed through without one.
        return if (Unit::class != String::class) {
            // As in deleteCard, the Unit result type always selects this branch.
            cloudApi.client.operate("UserMgr", "DeleteUserInfoCfg", req, "global", 0, "global", headers, h2.b)
        } else {
            cloudApi.client.operate("UserMgr", "DeleteUserInfoCfg", req, "global", 0, "global", headers, null) as CommonResult<Unit>
        }
    }
}
