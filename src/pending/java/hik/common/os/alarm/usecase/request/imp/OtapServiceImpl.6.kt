package hik.common.os.alarm.usecase.request.imp

import app.serialization.core.h2
import hik.common.os.alarm.usecase.dto.otap.CtrlAddCardReqDto
import hik.common.os.alarm.usecase.dto.otap.DeactiveConfigReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.api.OTAPCloudApi

/**
 * Each call builds its API from the given context, so the service keeps no state between calls.
 */
class OtapServiceImpl : OtapService {

    override suspend fun configDeactive(context: CloudDeviceContext, req: DeactiveConfigReqDto): CommonResult<Unit> {
        val api: OTAPCloudApi = api(context)
        // Deactivation takes no parent device, so both target arguments are always "global".
        return api.client.operate("AlarmSystemMgr", "Deactivation", req, "global", 0, "global", context.headers, h2.b)
    }

    override suspend fun ctrlAddCardMode(
        context: CloudDeviceContext,
        req: CtrlAddCardReqDto,
        parentDeviceId: String?
    ): CommonResult<Unit> {
        val api: OTAPCloudApi = api(context)
        // Without a parent device the request targets "global"
        val p = parentDeviceId ?: "global"
        // Only the fourth argument follows the parent device. The sixth stays "global", matching
        // configDeactive.
        return api.client.operate("CardMgr", "CtrlCardAddMode", req, p, 0, "global", context.headers, h2.b)
    }
}
