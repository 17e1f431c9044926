package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.ResetTransmitterSmokeReqDto
import hik.common.os.alarm.usecase.dto.otap.SearchCardReqDto
import hik.common.os.alarm.usecase.dto.otap.SearchCardRespDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * Each call sends a module name and a method name to operate, along with the request, two "global"
 * arguments and the context headers.
 */
class OtapServiceImpl : OtapService {

    private companion object

    override suspend fun resetTransmitterSmoke(
        context: CloudDeviceContext,
        req: ResetTransmitterSmokeReqDto
    ): CommonResult<Unit> {
        val api = api(context)
        return api.operate(
            "TransmitterMgr",
            "TransmitterSmokeReset",
            req,
            "global",
            "global",
            context.headers
        )
    }

    override suspend fun searchCard(
        context: CloudDeviceContext,
        req: SearchCardReqDto
    ): CommonResult<SearchCardRespDto> {
        val api = api(context)
        // The response type comes from the declared return type; the reset call gets Unit from the
        // same operate.
        return api.operate(
            "CardMgr",
            "SearchCardBasicInfo",
            req,
            "global",
            "global",
            context.headers
        )
    }

}
