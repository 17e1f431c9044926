package hik.common.os.alarm.usecase.request.imp

import androidx.compose.runtime.internal.StabilityInferred
import hik.common.os.alarm.usecase.dto.otap.ArmFaultConfirmReqDto
import hik.common.os.alarm.usecase.dto.otap.UserDeleteReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

@StabilityInferred(parameters = 0)
class OtapServiceImpl : OtapService {

    override suspend fun armFaultConfirm(
        context: CloudDeviceContext,
        req: List<ArmFaultConfirmReqDto>
    ): CommonResult<Unit> {
        // The whole list goes out in one call, so all entries share one CommonResult.
        return api(context).operate<Unit>(
            "AlarmSubSystemMgr",
            "SetSubSystemFaultArmConfirm",
            req,
            "global",
            "global",
            context.headers
        )
    }

    override suspend fun batchDeleteUserInfo(
        context: CloudDeviceContext,
        req: UserDeleteReqDto
    ): CommonResult<Unit> {
        // One call covers every user in req; success carries no data.
        return api(context).operate<Unit>(
            "UserMgr",
            "BatchDeleteUserInfoCfg",
            req,
            "global",
            "global",
            context.headers
        )
    }
}
